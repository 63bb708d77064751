/*
 * Exposes a constraint container, a message text and a loading animation from the lottie text
 * layout, and inflates that layout into a binding of this type through static methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.core.LayoutIds;

public abstract class LottieTextBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Argument order differs from field order: the animation comes first, then the container, then
     * the text, matching the slots 2, 1 and 3 the subclass passes.
     */
    protected LottieTextBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, ConstraintLayout rootLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    /**
     * Same as the deprecated overload, using the component returned by DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static LottieTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieTextBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller adds the returned root itself. The cast
        // assumes the binding created for LayoutIds.lottieText extends this class.
        return (LottieTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.lottieText, null, false, component);
    }
}
