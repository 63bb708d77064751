/*
 * Holds the seven views of a slider item and inflates its layout through the data-binding library.
 * Unlike the parameterless factories of the other bindings, these pass a parent and an attach flag
 * straight through to inflateInternal. The view can therefore get its layout parameters from a
 * container and, optionally, be added to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class SliderItemBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RoundedImageView roundedImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final SliderView slider;

    /**
     * Order is image, rounded image, slider, then the four TextViews: title, subtitle, caption and
     * footer. Subclasses must map the views they found onto exactly this order.
     */
    protected SliderItemBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        ImageView imageView,
        RoundedImageView roundedImage,
        SliderView slider,
        TextView titleView,
        TextView subtitleView,
        TextView captionView,
        TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.roundedImage = roundedImage;
        this.slider = slider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    @NonNull
    public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated view and, when attachToRoot is true,
        // also receives it as a child. With root null, nothing is attached.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.sliderItem, root, attachToRoot, component);
    }
}
