/*
 * Stores typed references to the views of an enhancement screen: layouts, images, a Lottie
 * animation, labels, a custom slider and a nested binding for an included header. The only
 * constructor is protected, so instances come from a concrete subclass that resolves the views and
 * passes them in. There is no inflate helper here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.widget.EnhanceSliderView;

public abstract class EnhanceScreenBinding extends NoVariablesBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView icon;

    /**
     * Nested binding for an included layout, so its views are reached through header rather than
     * through separate fields.
     */
    @NonNull
    public final ButtonImageBinding header;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final EnhanceSliderView slider;

    /**
     * Each field is set exactly once here. Two ImageView and two TextView parameters sit side by
     * side, so the argument order alone decides which view each field names.
     */
    protected EnhanceScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content,
        ConstraintLayout layout, FrameLayout container, ImageView image, ImageView icon, ButtonImageBinding header,
        LottieAnimationView animation, TextView label, TextView subtitle, EnhanceSliderView slider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.layout = layout;
        this.container = container;
        this.image = image;
        this.icon = icon;
        this.header = header;
        this.animation = animation;
        this.label = label;
        this.subtitle = subtitle;
        this.slider = slider;
    }
}
