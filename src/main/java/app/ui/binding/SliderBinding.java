/*
 * Holds references for a slider screen: a title, start and end icons, three section rows, three
 * nested CardItemBinding6 bindings, a SliderView and eight labels. The class is abstract and only
 * stores references. A concrete subclass maps the view tree and supplies every reference through
 * the protected constructor, which fills the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class SliderBinding extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    /**
     * Unlike most fields here, this is a nested binding rather than a view, so its views are
     * reached through its own fields.
     */
    @NonNull
    public final CardItemBinding6 itemOne;

    @NonNull
    public final CardItemBinding6 itemTwo;

    @NonNull
    public final CardItemBinding6 itemThree;

    @NonNull
    public final SliderView sliderView;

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

    /**
     * Order matters: the three LinearLayouts become sectionOne to sectionThree, the three
     * CardItemBinding6 values become itemOne to itemThree, and the eight trailing TextViews become
     * labelOne to labelEight. Swapping two arguments of the same type still compiles but routes a
     * field to the wrong view.
     */
    protected SliderBinding(Object obj, View view, int localFieldCount, TextView textView,
                            ImageView startIcon,
                            ImageView endIcon,
                            LinearLayout sectionOneLayout,
                            LinearLayout sectionTwoLayout,
                            LinearLayout sectionThreeLayout,
                            CardItemBinding6 itemOneBinding,
                            CardItemBinding6 itemTwoBinding,
                            CardItemBinding6 itemThreeBinding,
                            SliderView sliderView,
                            TextView labelOneText,
                            TextView labelTwoText,
                            TextView labelThreeText,
                            TextView labelFourText,
                            TextView labelFiveText,
                            TextView labelSixText,
                            TextView labelSevenText,
                            TextView labelEightText) {
        super(obj, view, localFieldCount);
        titleText = textView;
        iconStart = startIcon;
        iconEnd = endIcon;
        sectionOne = sectionOneLayout;
        sectionTwo = sectionTwoLayout;
        sectionThree = sectionThreeLayout;
        itemOne = itemOneBinding;
        itemTwo = itemTwoBinding;
        itemThree = itemThreeBinding;
        this.sliderView = sliderView;
        labelOne = labelOneText;
        labelTwo = labelTwoText;
        labelThree = labelThreeText;
        labelFour = labelFourText;
        labelFive = labelFiveText;
        labelSix = labelSixText;
        labelSeven = labelSevenText;
        labelEight = labelEightText;
    }
}
