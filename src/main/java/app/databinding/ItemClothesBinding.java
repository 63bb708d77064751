/*
 * Binds the clothes item layout: a thumbnail image and a name. Both inflate overloads end in bind,
 * which looks up the two views in order and builds the binding only when both exist. Every
 * instance therefore holds non-null views.
 */
package app.databinding;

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

import com.elrino.artimindchatbox.R;

/** View binding of layout/item_clothes: its root and the views the code reads. */
public final class ItemClothesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvName;

    private ItemClothesBinding(@NonNull LinearLayout root, @NonNull ImageView ivThumbnail, @NonNull TextView tvName) {
        this.root = root;
        this.ivThumbnail = ivThumbnail;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemClothesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClothesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, then added to parent only when attachToParent
        // is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_clothes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClothesBinding bind(@NonNull View rootView) {
        // The thumbnail is checked first, so when both views are missing the message names
        // ivThumbnail; the throw happens before tvName is looked up.
        ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.ivThumbnail);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivThumbnail));
        }
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvName));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemClothesBinding((LinearLayout) rootView, ivThumbnail, tvName);
    }
}
