/*
 * Gives typed access to the views of a paywall layout, stored once by a subclass constructor: a
 * continue button, price and trial texts, a close icon, a feature icon and a guideline.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PaywallBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * A layout guideline only positions other views and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView trialText;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView featureIcon;

    /**
     * Arguments are kept exactly as passed; null is not rejected here.
     */
    protected PaywallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton continueButton, AppCompatTextView priceText, Guideline guideline,
            AppCompatTextView trialText, AppCompatImageView closeIcon,
            AppCompatImageView featureIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.priceText = priceText;
        this.guideline = guideline;
        this.trialText = trialText;
        this.closeIcon = closeIcon;
        this.featureIcon = featureIcon;
    }
}
