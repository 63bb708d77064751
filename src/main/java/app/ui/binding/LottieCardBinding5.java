/*
 * Holds final references to a card item's views, including a rounded image, a Lottie animation
 * view and a Group, and provides inflate() factories for its layout. The short overload fills in
 * the default binding component and delegates to the long one. The long one inflates through the
 * data binding library and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class LottieCardBinding5 extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final RoundedImageView roundedImage;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View divider;

    /**
     * The View root goes to the superclass, while root0 is the ConstraintLayout kept in the field
     * named root, so the this prefix is required on these assignments.
     */
    protected LottieCardBinding5(Object bindingComponent, View root, int rootLayout,
                                 ConstraintLayout root0, CardView card, Group group, ImageView imageOne,
                                 RoundedImageView roundedImage, ImageView imageTwo,
                                 LottieAnimationView lottieView, TextView labelText, View divider) {
        super(bindingComponent, root, rootLayout);
        this.root = root0;
        this.card = card;
        this.group = group;
        this.imageOne = imageOne;
        this.roundedImage = roundedImage;
        this.imageTwo = imageTwo;
        this.lottieView = lottieView;
        this.labelText = labelText;
        this.divider = divider;
    }

    @NonNull
    public static LottieCardBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieCardBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged; when attachToRoot is true, the layout is
        // added to root during inflation. The cast only holds if this layout is bound to this
        // class.
        return (LottieCardBinding5) ViewDataBinding.inflateInternal(inflater, LayoutIds.lottieCard, root, attachToRoot, component);
    }
}
