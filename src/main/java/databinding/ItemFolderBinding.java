/*
 * Binds one folder row of the photo picker: a LinearLayout root holding the cover image, the name
 * and the count. Its layout and ids come from app.resources2.R, not the app's own R. Only the
 * three-argument inflate is offered, so callers always pass a parent and an attach flag, and both
 * paths end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * View binding of a photo folder row of the photo picker: the folder's cover, name and photo count.
 */
public final class ItemFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgFolder;
    @NonNull
    public final TextView txtFolderName;
    @NonNull
    public final TextView txtCount;

    private ItemFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFolder,
            @NonNull TextView txtFolderName, @NonNull TextView txtCount) {
        this.rootView = rootView;
        this.imgFolder = imgFolder;
        this.txtFolderName = txtFolderName;
        this.txtCount = txtCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params, while attachToRoot false keeps the returned view
        // the row's own root. The row is added by hand only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View rootView) {
        ImageView imgFolder = ViewBindings.findChildViewById(rootView, R.id.imgFolder);
        TextView txtFolderName = ViewBindings.findChildViewById(rootView, R.id.txtFolderName);
        TextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txtCount);
        // One check covers all three lookups, so any missing view throws before the root is cast.
        if (imgFolder == null || txtFolderName == null || txtCount == null) {
            throw new NullPointerException("Missing required view in item_folder");
        }
        return new ItemFolderBinding((LinearLayout) rootView, imgFolder, txtFolderName, txtCount);
    }
}
