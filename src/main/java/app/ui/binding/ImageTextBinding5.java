/*
 * Binds a ConstraintLayout-rooted layout that holds two ImageViews and two TextViews. inflate()
 * creates it detached, optionally adds it to the parent, and passes the root to bind(). bind()
 * resolves the four ids in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it could not find.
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

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class ImageTextBinding5 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgTick;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Parameter order is first image, second image, first text, second text, which matches the
     * lookup order in bind().
     */
    private ImageTextBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.imgTick = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageText5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding5 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.resId2131362693;
            // Both images share the ImageView type, so only their ids tell them apart. Passing
            // them to the constructor in the other order would compile and swap imgTick with
            // secondImage.
            ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362699;
            ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363797;
            // The two text lookups have the same type, so the same swap risk applies to firstText
            // and secondText.
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363813;
            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ImageTextBinding5((ConstraintLayout) rootView, firstImage, secondImage,
                    firstText, secondText);
        }
        // id holds the constant assigned just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
