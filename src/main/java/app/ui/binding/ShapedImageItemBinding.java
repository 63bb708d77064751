/*
 * Binds a ConstraintLayout-rooted layout with a ShapeableImageView and three TextViews. Only
 * bind() is offered, so the caller inflates the view and passes its root in. bind() looks up the
 * four ids in order and throws with the resource name of the first one missing. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView bodyText;

    private ShapedImageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapedImageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The view found for resIdShapedImage must be a ShapeableImageView or a subclass.
            // Otherwise the cast throws ClassCastException before the null check runs.
            id = ResourceIds.resIdShapedImage;
            ShapeableImageView avatar = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Three TextView lookups follow with the same type, so only their ids tell them apart.
            // The constructor call must keep titleText, subtitleText and bodyText in this order.
            id = ResourceIds.resId2131363921;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363922;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363923;
            TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // Casting rootView requires the passed view to be a ConstraintLayout.
            return new ShapedImageItemBinding((ConstraintLayout) rootView, avatar, titleText,
                    subtitleText, bodyText);
        }
        // Reached only through a break, with id naming the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
