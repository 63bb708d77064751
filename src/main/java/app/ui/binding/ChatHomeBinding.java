/*
 * Holds typed references to the views of a chat home screen layout: four constraint layouts, two
 * card views, four image views, two linear layouts, one SliderView and eight text views. The class
 * is abstract, so a subclass looks up each view and passes it to the protected constructor. That
 * constructor builds NoVariablesBinding from the binding component, root and local field count,
 * then copies every argument into the public final field of the same name. Code using the screen
 * reads these fields rather than searching the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class ChatHomeBinding extends NoVariablesBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CardView primaryCard;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final CardView secondaryCard;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Typed as the app's own SliderView rather than a platform view, so callers can use that
     * class's methods without casting.
     */
    @NonNull
    public final SliderView imageSlider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    /**
     * Twenty-one view parameters follow the three superclass arguments. Because several share a
     * type, two of the same type swapped in a subclass call would still compile, yet would put
     * each view in the other's field.
     */
    protected ChatHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
             ConstraintLayout footerLayout, CardView primaryCard, ImageView leftIcon,
             ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, CardView secondaryCard,
             LinearLayout tagRow, ConstraintLayout actionLayout, LinearLayout buttonRow,
             SliderView imageSlider, TextView subtitleText, TextView priceText,
             TextView descriptionText, TextView ratingText, TextView timeText, TextView captionText,
             TextView footerText) {
        // Must come first, as Java requires; each field is assigned only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.primaryCard = primaryCard;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.secondaryCard = secondaryCard;
        this.tagRow = tagRow;
        this.actionLayout = actionLayout;
        this.buttonRow = buttonRow;
        this.imageSlider = imageSlider;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.timeText = timeText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

}
