/*
 * Holds typed references to the five views of a card layout that has an animation and two images,
 * stored once by the protected constructor. The static inflate methods build the layout under an
 * optional parent and return the binding. The shorter form supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;

public abstract class ItemCardLottieBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.ImageView startImage;

    @NonNull
    public final android.widget.ImageView endImage;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * Stores each argument in the field of the same name. The two ImageView parameters share a
     * type, so swapping them in a subclass call compiles but binds the wrong images.
     */
    protected ItemCardLottieBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView startImage
        , android.widget.ImageView endImage
        , com.airbnb.lottie.LottieAnimationView animationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.startImage = startImage;
        this.endImage = endImage;
        this.animationView = animationView;
    }

    @Deprecated
    @NonNull
    public static ItemCardLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters; with
        // true, the inflated view is added to it. The result type is inferred, so the layout
        // behind LayoutIds.itemCardLottie must produce this binding class or a subclass.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCardLottie, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCardLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form called with DataBindingUtil.getDefaultComponent(), which
        // is null when no default component was set.
        return inflate( inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
