/*
 * Inflates item_photo_add and keeps its root, a single TextView, as the binding's only view.
 */
package app.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrino.artimindchatbox.R;

/** View binding of the photo list's first tile, which takes a new photo. */
public final class PhotoAddItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PhotoAddItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent's layout params still apply, with attaching left to
        // the flag below.
        View root = inflater.inflate(R.layout.item_photo_add, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        // The cast holds only while the layout's root stays a TextView.
        return new PhotoAddItemBinding((TextView) root);
    }
}
