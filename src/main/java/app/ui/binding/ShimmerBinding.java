/*
 * Wraps a layout whose root is a shimmer frame layout as a view binding, built through bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    private ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        // A null root fails fast with a named exception, and a root of any other type fails at the
        // cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShimmerBinding((ShimmerFrameLayout) rootView);
    }
}
