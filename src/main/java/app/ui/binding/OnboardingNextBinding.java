/*
 * Exposes the views of an onboarding footer as final fields that a subclass fills through the
 * protected constructor. These are a custom next button, its container, an arrow icon, a skip
 * container, an included layout binding and two text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public abstract class OnboardingNextBinding extends NoVariablesBinding {
    @NonNull
    public final VslOnboardingNextButton nextButton;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final FrameLayout skipContainer;

    /**
     * This is an included-layout binding rather than a view; the views inside it are reached
     * through this object.
     */
    @NonNull
    public final ShimmerNativeAdBinding progressInclude;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Fields are assigned in parameter order right after the superclass constructor, with no
     * checks.
     */
    protected OnboardingNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VslOnboardingNextButton nextButton, FrameLayout buttonContainer,
            AppCompatImageView arrowIcon, FrameLayout skipContainer,
            ShimmerNativeAdBinding progressInclude, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.buttonContainer = buttonContainer;
        this.arrowIcon = arrowIcon;
        this.skipContainer = skipContainer;
        this.progressInclude = progressInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
