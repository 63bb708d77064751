/*
 * Holds the views of a slider screen as final fields: a title, four images, three included
 * checkbox item bindings, two rows, a slider and its container, and nine labels. A subclass finds
 * the views and passes all twenty-one to the protected constructor, which stores each one
 * unchanged after the superclass setup. Nothing here reacts to the slider or the checkboxes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class SliderHomeBinding extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    /**
     * Each item is the binding of an included layout, so its views sit one level down and are
     * reached through this object.
     */
    @NonNull
    public final CheckboxItemBinding itemOne;

    @NonNull
    public final CheckboxItemBinding itemTwo;

    @NonNull
    public final CheckboxItemBinding itemThree;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final ConstraintLayout sliderContainer;

    @NonNull
    public final SliderView slider;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final TextView labelNine;

    /**
     * There are twenty-one positional parameters, and many share a type: TextView appears ten
     * times and ImageView four. A swapped pair of same-typed arguments therefore still compiles
     * and binds the wrong view.
     */
    protected SliderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
            ImageView imageFour, CheckboxItemBinding itemOne, CheckboxItemBinding itemTwo,
            CheckboxItemBinding itemThree, LinearLayout rowOne, LinearLayout rowTwo,
            ConstraintLayout sliderContainer, SliderView slider, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
            TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.sliderContainer = sliderContainer;
        this.slider = slider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }
}
