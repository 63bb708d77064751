/*
 * Holds final references to the views of a grid item layout: a ConstraintLayout root, eight plain
 * images, a shaped image, an info row, three text views and two dividers. The static inflate()
 * methods load the layout through the data binding library and cast the result to this type, so
 * callers never construct it directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.LayoutIds;

public abstract class GridItemBinding extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ShapeableImageView shapedImage;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final ImageView imageSix;

    @NonNull
    public final ImageView imageSeven;

    @NonNull
    public final ImageView imageEight;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Two roots arrive here: the View root goes to the superclass, while root0, a
     * ConstraintLayout, is stored in the field named root.
     */
    protected GridItemBinding(Object bindingComponent, View root, int rootLayout,
                              ConstraintLayout root0, ImageView imageOne, ImageView imageTwo,
                              ShapeableImageView shapedImage, ImageView imageThree, ImageView imageFour,
                              ImageView imageFive, ImageView imageSix, ImageView imageSeven,
                              ImageView imageEight, LinearLayout infoRow, TextView textOne,
                              TextView textTwo, TextView textThree, View dividerOne,
                              View dividerTwo) {
        super(bindingComponent, root, rootLayout);
        // The this prefix is required, because inside this constructor the bare name root means
        // the View parameter, which shadows the field.
        this.root = root0;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.shapedImage = shapedImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.infoRow = infoRow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller must add it to a hierarchy.
     */
    @Deprecated
    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast fails if the share sheet layout is bound to another binding class.
        return (GridItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.BOTTOM_SHEET_SHARE_TEXT_TO_IMAGE, null, false, component);
    }
}
