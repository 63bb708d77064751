/*
 * Holds references to the twelve views of a card layout, including a field typed
 * ShimmerResultBinding, and inflates that layout through the data-binding library. Construction
 * only copies the arguments into final fields. The views themselves are found by the library
 * during inflateInternal, and both factories lead there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class CardItemBinding extends NoVariablesBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ShimmerResultBinding badgeView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout headerLayout;

    /**
     * Arguments are positional, and three are FrameLayout (container, headerLayout, footerLayout)
     * and three are TextView (titleView, labelView, captionView). Swapping two of the same type
     * still compiles but wires the wrong view to a field.
     */
    protected CardItemBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        FrameLayout container,
        CardView cardView,
        ConstraintLayout contentLayout,
        TextView titleView,
        FrameLayout headerLayout,
        FrameLayout footerLayout,
        ImageView imageView,
        RoundedImageView avatarView,
        ShimmerResultBinding badgeView,
        LottieAnimationView animationView,
        TextView labelView,
        TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.animationView = animationView;
        this.labelView = labelView;
        this.captionView = captionView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates LayoutIds.ACTIVITY_GENERATE_LOADING_IN detached and with no parent, so the
        // caller must still add the returned binding's root to a container.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ACTIVITY_GENERATE_LOADING_IN, null, false, component);
    }

}
