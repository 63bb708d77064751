/*
 * Wraps a LinearLayout-rooted item with an image, an overlay image, an inner LinearLayout and a
 * label. The one-argument inflate() passes a null parent and false, giving a detached view. The
 * three-argument form can add the view to a given parent. Both end in bind(), which resolves the
 * four ids in order and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatImageView overlayImage;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView label;

    private ImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull AppCompatImageView overlayImage, @NonNull LinearLayout content,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.overlayImage = overlayImage;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout params from. The root's
        // layout attributes therefore take effect only once a container assigns params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.resId2131362559;
            // The ImageView cast also accepts subclasses. The next lookup is stricter, requiring
            // an AppCompatImageView or a subclass.
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362583;
            AppCompatImageView overlayImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363053;
            LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.resId2131364005;
            TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. Argument order must match the
            // constructor's parameters, not the order of the ids.
            return new ImageItemBinding((LinearLayout) rootView, image, overlayImage, content, label);
        }
        // The name is resolved only on failure, so the success path does no resource lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
