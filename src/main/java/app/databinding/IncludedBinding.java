package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an included layout of which no code reads a view: its root.
 */
public final class IncludedBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludedBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedBinding bind(@NonNull View rootView) {
        return new IncludedBinding(rootView);
    }
}
