/*
 * Holds final references to the views of a main screen layout: three frames, a ConstraintLayout,
 * eight ImageViews and a shaped image, two rows, three text views, two dividers and one included
 * loading binding. The abstract class only stores what a subclass passes in; it inflates nothing
 * and reads no view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MainLayoutBinding extends NoVariablesBinding {

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final ConstraintLayout rootConstraint;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ShapeableImageView shapedImage;

    @NonNull
    public final ImageView imageTwo;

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

    /**
     * Unlike the other fields, this is a binding object rather than a view; the included layout's
     * views are reached through it.
     */
    @NonNull
    public final ShimmerLoadingBinding2 includedLayout;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final MaterialTextView materialText;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Parameters follow field order after the three superclass arguments. A subclass must supply
     * all 21 references, 20 views plus the included binding, because every field is final.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int rootLayout,
                                FrameLayout frameOne, ConstraintLayout rootConstraint, FrameLayout frameTwo,
                                FrameLayout frameThree, ImageView imageOne, ShapeableImageView shapedImage,
                                ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                                ImageView imageFive, ImageView imageSix, ImageView imageSeven,
                                ImageView imageEight, ShimmerLoadingBinding2 includedLayout,
                                LinearLayout rowOne, LinearLayout rowTwo, TextView textOne,
                                TextView textTwo, MaterialTextView materialText, View dividerOne,
                                View dividerTwo) {
        // The first three arguments go to the superclass unchanged; this class reads none of them.
        super(bindingComponent, root, rootLayout);
        this.frameOne = frameOne;
        this.rootConstraint = rootConstraint;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.imageOne = imageOne;
        this.shapedImage = shapedImage;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.includedLayout = includedLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.materialText = materialText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }
}
