/*
 * Gives typed access to the views of the crop editor layout: a crop view, card and constraint
 * containers, four icons, five option rows with three labels, an avatar image and two Lottie
 * animations. Callers get an instance through the static inflate methods. These inflate the layout
 * named by LayoutIds.layoutCropEditor through the data binding library and cast the result to this
 * type. The protected constructor then only stores each view in its public final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elvalia.croppylib.cropview.CropView;

import app.resources2.LayoutIds;

public abstract class CropEditorBinding extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView topCard;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout toolsLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final CardView previewCard;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView successAnimation;

    @NonNull
    public final LinearLayout optionOne;

    @NonNull
    public final LinearLayout optionTwo;

    @NonNull
    public final LinearLayout optionThree;

    @NonNull
    public final LinearLayout optionFour;

    @NonNull
    public final LinearLayout optionFive;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Binding is positional. The four ConstraintLayout arguments become contentLayout,
     * toolsLayout, bottomLayout and overlayLayout, the two CardViews become topCard and
     * previewCard, and the two Lottie views become loadingAnimation then successAnimation.
     * Reordering arguments of the same type still compiles but swaps which view each field refers
     * to.
     */
    protected CropEditorBinding(Object obj, View view, int localFieldCount, TextView textView,
                                CardView topCardView,
                                CropView cropView,
                                ConstraintLayout contentLayout,
                                ConstraintLayout toolsLayout,
                                ConstraintLayout bottomLayout,
                                ConstraintLayout overlay,
                                CardView previewCardView,
                                FrameLayout adContainerView,
                                View dividerView,
                                ImageView firstIconView,
                                ImageView secondIconView,
                                ImageView thirdIconView,
                                ImageView fourthIconView,
                                SimpleDraweeView avatar,
                                LottieAnimationView loadingLottie,
                                LottieAnimationView successLottie,
                                LinearLayout optionOneLayout,
                                LinearLayout optionTwoLayout,
                                LinearLayout optionThreeLayout,
                                LinearLayout optionFourLayout,
                                LinearLayout optionFiveLayout,
                                TextView labelOneText,
                                TextView labelTwoText,
                                TextView labelThreeText) {
        super(obj, view, localFieldCount);
        titleText = textView;
        topCard = topCardView;
        this.cropView = cropView;
        this.contentLayout = contentLayout;
        this.toolsLayout = toolsLayout;
        this.bottomLayout = bottomLayout;
        overlayLayout = overlay;
        previewCard = previewCardView;
        adContainer = adContainerView;
        this.dividerView = dividerView;
        firstIcon = firstIconView;
        secondIcon = secondIconView;
        thirdIcon = thirdIconView;
        fourthIcon = fourthIconView;
        avatarImage = avatar;
        loadingAnimation = loadingLottie;
        successAnimation = successLottie;
        optionOne = optionOneLayout;
        optionTwo = optionTwoLayout;
        optionThree = optionThreeLayout;
        optionFour = optionFourLayout;
        optionFive = optionFiveLayout;
        labelOne = labelOneText;
        labelTwo = labelTwoText;
        labelThree = labelThreeText;
    }

    @NonNull
    public static CropEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil.getDefaultComponent() as the component and otherwise behaves
        // exactly like the deprecated overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CropEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no layout params from a container; the caller must add getRoot() to a parent or set
        // it as content. The cast holds only if the layout ID yields a binding that is this class
        // or a subclass of it.
        return (CropEditorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutCropEditor, null, false, obj);
    }
}
