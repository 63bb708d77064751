/*
 * Abstract data-binding holder for a Lottie animation with a message text, plus inflate helpers
 * for its layout. The one-argument form forwards to the two-argument form with the default
 * component. Both return a root that is not attached to any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.LayoutIds;

public abstract class LottieTextBinding extends NoVariablesBinding {
    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView message;

    protected LottieTextBinding(Object bindingComponent, View view, int localFieldCount,
        LottieAnimationView animation, TextView message) {
        super(bindingComponent, view, localFieldCount);
        this.animation = animation;
        this.message = message;
    }

    @NonNull
    public static LottieTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component from DataBindingUtil, which may be null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the caller adds getRoot() to the view tree
        // itself.
        return (LottieTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_lottie_message, null, false, bindingComponent);
    }
}
