/*
 * Holds final references to the twenty views of a fitting screen inside a frame. These are four
 * image views named as close, undo, save and share controls; a fitting view; a loading animation;
 * a list; a tab layout; a pager; title and subtitle texts; four labels; and four dividers.
 * FittingBindingImpl supplies every view through the protected constructor, and each is assigned
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.common.fitting.widget.FittingView;

public abstract class FittingBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final FittingView fittingView;

    /**
     * Declared in the middle of the field list but passed first to the constructor.
     */
    @NonNull
    public final FrameLayout fittingRoot;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView saveButton;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView undoButton;

    /**
     * Parameter order differs from field order: fittingRoot comes first, the four dividers are
     * contiguous, and the pager comes last. The subclass casts its array slots against this order,
     * so any reordering here must be matched there. Many arguments share a type, such as the image
     * views and the labels, so a mismatch would still compile and bind the wrong view.
     */
    protected FittingBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fittingRoot, AppCompatImageView closeButton, AppCompatImageView undoButton, AppCompatImageView saveButton, FittingView fittingView, LottieAnimationView loadingAnimation, RecyclerView itemList, SmartTabLayout tabLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView shareButton, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, View divider1, View divider2, View divider3, View divider4, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.fittingRoot = fittingRoot;
        this.closeButton = closeButton;
        this.undoButton = undoButton;
        this.saveButton = saveButton;
        this.fittingView = fittingView;
        this.loadingAnimation = loadingAnimation;
        this.itemList = itemList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.pager = pager;
    }
}
