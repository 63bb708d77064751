/*
 * Holds the views of an onboarding item layout: a title, start and end images and a bottom bar
 * inside a root ConstraintLayout. Instances come from the static inflate methods, which inflate
 * LayoutIds.layoutOnboardingItem through the data binding library and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class OnboardingItemBinding extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Positional: the first ImageView becomes imageStart and the second imageEnd.
     */
    protected OnboardingItemBinding(Object obj, View view, int localFieldCount, TextView textView, ConstraintLayout constraintLayout,
                                    ImageView startImage, ImageView endImage,
                                    LinearLayout bar) {
        super(obj, view, localFieldCount);
        titleText = textView;
        rootLayout = constraintLayout;
        imageStart = startImage;
        imageEnd = endImage;
        bottomBar = bar;
    }

    @NonNull
    public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // Parent and attachToRoot are passed through unchanged. With a non-null root and
        // attachToRoot false, the view gets the parent's layout params without being added, which
        // suits adapters that attach views themselves.
        return (OnboardingItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutOnboardingItem, root, attachToRoot, obj);
    }
}
