/*
 * Exposes a loading animation and a message text, and inflates the loading status layout into a
 * binding of this type through two static methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.core.LayoutIds;

public abstract class LoadingStatusBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView messageText;

    protected LoadingStatusBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.messageText = messageText;
    }

    @NonNull
    public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the deprecated overload, using the component from DataBindingUtil.getDefaultComponent().
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingStatusBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself. The cast assumes the binding created for LayoutIds.loadingStatus
        // extends this class.
        return (LoadingStatusBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.loadingStatus, null, false, component);
    }
}
