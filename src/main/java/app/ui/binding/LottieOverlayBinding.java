/*
 * Binds an overlay layout made of a container, a LottieAnimationView and a label, and inflates it
 * through the data-binding library. Both factories end in inflateInternal, and the constructor
 * only records views the library has already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.LayoutIds;

public abstract class LottieOverlayBinding extends NoVariablesBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView labelView;

    protected LottieOverlayBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        FrameLayout container,
        LottieAnimationView animationView,
        TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.animationView = animationView;
        this.labelView = labelView;
    }

    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default binding component, which may be null, to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates LayoutIds.lottieOverlay with no parent and without attaching it, so the caller
        // places the root view itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.lottieOverlay, null, false, component);
    }

}
