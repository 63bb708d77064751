/*
 * Gives each photo cell of the picker typed access to its photo, its label and its selection mark.
 * Either inflate overload inflates item_pick_photo and passes the root to bind. bind looks up the
 * three children by id and builds the binding only when all of them are found.
 */
package photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.artimindchatbox.R;

/**
 * View binding of a photo picker cell: the photo, a label (camera, sample, access) and the selection mark.
 */
public final class ItemPickPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imgPhoto;
    @NonNull
    public final TextView txtLabel;
    /**
     * Typed as a plain View, so any kind of view with this id binds.
     */
    @NonNull
    public final View viewSelected;

    private ItemPickPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPhoto, @NonNull TextView txtLabel, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.imgPhoto = imgPhoto;
        this.txtLabel = txtLabel;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The call does not attach to the parent, which still lends the root its layout params.
        // addView attaches it only on request, and a request needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pick_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickPhotoBinding bind(@NonNull View rootView) {
        ImageView imgPhoto = ViewBindings.findChildViewById(rootView, R.id.imgPhoto);
        TextView txtLabel = ViewBindings.findChildViewById(rootView, R.id.txtLabel);
        View viewSelected = ViewBindings.findChildViewById(rootView, R.id.viewSelected);
        // Any one of the three ids missing from the layout stops the bind with this exception.
        if (imgPhoto == null || txtLabel == null || viewSelected == null) {
            throw new NullPointerException("Missing required view in item_pick_photo");
        }
        // The cell layout's root must be a FrameLayout, or the cast throws.
        return new ItemPickPhotoBinding((FrameLayout) rootView, imgPhoto, txtLabel, viewSelected);
    }
}
