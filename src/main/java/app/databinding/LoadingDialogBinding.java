/*
 * Declares the loading dialog's data-binding type, exposing its animation view and message text; a
 * concrete subclass fills them in. Both inflate helpers go through ViewDataBinding.inflateInternal
 * with LayoutIds.loadingDialog, no parent and no attachment, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.core.LayoutIds;

/**
 * The loading dialog's animation and message; inflate helpers for LayoutIds.loadingDialog.
 */
public abstract class LoadingDialogBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageText;

    /**
     * localFieldCount is handed unchanged to NoVariablesBinding; LoadingDialogBindingImpl passes
     * 0.
     */
    protected LoadingDialogBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component held by DataBindingUtil, which is null unless one
        // was set.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LoadingDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.loadingDialog, null, false, component);
    }
}
