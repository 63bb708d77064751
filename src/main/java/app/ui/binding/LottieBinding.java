/*
 * Abstract data-binding holder for a layout whose only referenced child is a Lottie animation
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends NoVariablesBinding {
    @NonNull
    public final LottieAnimationView animation;

    protected LottieBinding(Object bindingComponent, View view, int localFieldCount,
        LottieAnimationView animation) {
        super(bindingComponent, view, localFieldCount);
        this.animation = animation;
    }
}
