/*
 * Holds the views of a button area built around a VslOnboardingNextButton, plus a field typed
 * ShimmerNativeAdBinding, as final fields set by a subclass. It contains no inflation or lookup
 * logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public abstract class NextButtonBinding extends NoVariablesBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ShimmerNativeAdBinding progressView;
    @NonNull
    public final VslOnboardingNextButton nextButton;

    /**
     * Two FrameLayouts and two TextViews are told apart only by position: container comes before
     * overlayLayout, and titleView before subtitleView. A swap compiles but binds the wrong view.
     */
    protected NextButtonBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        VslOnboardingNextButton nextButton,
        FrameLayout container,
        AppCompatImageView iconView,
        FrameLayout overlayLayout,
        ShimmerNativeAdBinding progressView,
        TextView titleView,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.container = container;
        this.iconView = iconView;
        this.overlayLayout = overlayLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
