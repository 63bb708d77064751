/*
 * View binding for a slider layout with a ConstraintLayout root. inflate builds the tree from the
 * layout resource, and bind finds three images, the SliderView and a count text by ID, throwing
 * with the first missing ID's name. The root is stored twice, as rootLayout for getRoot and as the
 * public contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.artimindchatbox.widget.SliderView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class SliderLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Same object as rootLayout; bind casts the root itself rather than looking up a child.
     */
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * Holds the view found under sliderAvatarImage; imgTick holds sliderBackButton and imvOverlay
     * holds sliderThumbnailImage, as the constructor's parameters show.
     */
    @NonNull public final ShapeableImageView imgFeature;
    @NonNull public final ImageView imgTick;
    @NonNull public final ShapeableImageView imvOverlay;
    @NonNull public final SliderView sliderView;
    @NonNull public final TextView countText;

    private SliderLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView avatarImage, @NonNull ImageView backButton, @NonNull ShapeableImageView thumbnailImage, @NonNull SliderView imageSlider, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imgFeature = avatarImage;
        this.imgTick = backButton;
        this.imvOverlay = thumbnailImage;
        this.sliderView = imageSlider;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sliderLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderLayoutBinding bind(@NonNull View root) {
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view exception.
        ConstraintLayout contentLayout = (ConstraintLayout) root;
        // Lookups run in a fixed order and id is reassigned before each one; if only
        // sliderCountText is missing, the chain falls through with that ID and the message names
        // it.
        int id = ResourceIds.sliderAvatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (avatarImage != null) {
            id = ResourceIds.sliderBackButton;
            ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (backButton != null) {
                id = ResourceIds.sliderThumbnailImage;
                ShapeableImageView thumbnailImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (thumbnailImage != null) {
                    id = ResourceIds.imageSlider;
                    SliderView imageSlider = (SliderView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (imageSlider != null) {
                        id = ResourceIds.sliderCountText;
                        TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (countText != null) {
                            return new SliderLayoutBinding((ConstraintLayout) root, contentLayout, avatarImage, backButton, thumbnailImage, imageSlider, countText);
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
