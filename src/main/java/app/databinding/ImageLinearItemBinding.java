/*
 * Exposes the image, container and caption of the image linear item layout, and inflates
 * LayoutIds.imageLinearItem through ViewDataBinding.inflateInternal. The two factories differ only
 * in where the component comes from: inflate uses DataBindingUtil's default, while
 * inflateWithComponent takes one from the caller and passes it, root and attachToRoot straight
 * through.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutIds;

public abstract class ImageLinearItemBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView caption;

    /**
     * Each view argument becomes the matching final field. The component, root and local field
     * count go to NoVariablesBinding first, as Java requires.
     */
    protected ImageLinearItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , LinearLayout container
        , TextView caption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.image = image;
            this.container = container;
            this.caption = caption;
    }

    public static @NonNull ImageLinearItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ImageLinearItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageLinearItemBinding>inflateInternal(inflater, LayoutIds.imageLinearItem, root, attachToRoot, component);
    }
}
