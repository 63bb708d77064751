package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Abstract holder for an item layout with an image, a constraint layout and two texts, plus static
 * factories that inflate that layout and return its binding.
 */
public abstract class ImageTextItemBinding2 extends NoVariablesBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    protected ImageTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout rootLayout,
            TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root may be null when attachToRoot is false,
        // and the inflated view is attached to root only when attachToRoot is true.
        return ImageTextItemBinding2.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes the binding component as a plain Object and is marked deprecated.
     */
    @Deprecated
    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item layout and returns the binding data binding creates
        // for it; the cast succeeds only if that binding extends this class.
        return (ImageTextItemBinding2) inflateInternal(inflater, LayoutIds.image_text_item, root, attachToRoot, component);
    }
}
