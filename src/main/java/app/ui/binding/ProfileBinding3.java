/*
 * Gathers twenty references for one screen: nine TextViews, three ImageViews, two LinearLayout
 * rows, a ConstraintLayout, a LottieAnimationView, a SliderView and three slots typed
 * ShapedImageItemBinding or HeaderBinding3. A subclass constructor supplies all of them. This
 * class only stores them and has no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.widget.SliderView;

public abstract class ProfileBinding3 extends NoVariablesBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final LinearLayout topRow;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final HeaderBinding3 middleSlot;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ShapedImageItemBinding firstSlot;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final SliderView slider;
    @NonNull
    public final ShapedImageItemBinding lastSlot;
    @NonNull
    public final TextView actionView;

    /**
     * Parameters follow a different order from the field declarations, so every call must match
     * this list. titleView comes first, and eight TextView arguments follow in a row from
     * subtitleView to footerView, so swapping any two of them compiles and silently mislabels a
     * view.
     */
    protected ProfileBinding3(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        TextView titleView,
        ImageView iconView,
        ImageView badgeView,
        ImageView thumbnailView,
        ShapedImageItemBinding firstSlot,
        HeaderBinding3 middleSlot,
        ShapedImageItemBinding lastSlot,
        LinearLayout topRow,
        LinearLayout bottomRow,
        ConstraintLayout contentLayout,
        LottieAnimationView animationView,
        SliderView slider,
        TextView subtitleView,
        TextView detailView,
        TextView priceView,
        TextView countView,
        TextView statusView,
        TextView hintView,
        TextView actionView,
        TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.thumbnailView = thumbnailView;
        // firstSlot and lastSlot share the ShapedImageItemBinding type, so only their position in
        // the call distinguishes them.
        this.firstSlot = firstSlot;
        this.middleSlot = middleSlot;
        this.lastSlot = lastSlot;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.slider = slider;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.priceView = priceView;
        this.countView = countView;
        this.statusView = statusView;
        this.hintView = hintView;
        this.actionView = actionView;
        this.footerView = footerView;
    }

}
