/*
 * Holds the views of a dialog-like layout with a confirm button, a hero image, a close icon,
 * loading and success Lottie animations and three texts, grouped under a root ConstraintLayout and
 * a Group. Instances come from the static inflate methods, which inflate
 * LayoutIds.layoutLottieAction through the data binding library and cast the result. The protected
 * constructor only stores each view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;

public abstract class LottieActionBinding extends NoVariablesBinding {
    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView successAnimation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView footerText;

    /**
     * Positional: the first LottieAnimationView becomes loadingAnimation and the second
     * successAnimation. The three TextViews become titleText, messageText and footerText in order.
     */
    protected LottieActionBinding(Object obj, View view, int localFieldCount, MaterialButton materialButton,
                                  ConstraintLayout constraintLayout,
                                  Group group,
                                  ImageView imageView,
                                  ImageView close,
                                  LottieAnimationView animationView,
                                  LottieAnimationView successView,
                                  TextView textView,
                                  TextView textView2,
                                  TextView footer) {
        super(obj, view, localFieldCount);
        confirmButton = materialButton;
        rootLayout = constraintLayout;
        contentGroup = group;
        heroImage = imageView;
        closeIcon = close;
        loadingAnimation = animationView;
        successAnimation = successView;
        titleText = textView;
        messageText = textView2;
        footerText = footer;
    }

    @NonNull
    public static LottieActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LottieActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Passes no parent and attachToRoot false, so the caller must attach getRoot() itself. The
        // cast relies on LayoutIds.layoutLottieAction producing a binding of this class.
        return (LottieActionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutLottieAction, null, false, obj);
    }
}
