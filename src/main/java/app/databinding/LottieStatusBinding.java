/*
 * Holds final references to a loading animation and a message text, set once through the protected
 * constructor that LottieStatusBindingImpl calls.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieStatusBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView messageText;

    /**
     * The animation comes before the text, and the subclass passes slots 1 and 2 in that order.
     */
    protected LottieStatusBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.messageText = messageText;
    }
}
