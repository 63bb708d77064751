/*
 * Holds an image view and a title text view for an image-with-text item layout. The static inflate
 * methods load that layout through ViewDataBinding.inflateInternal and return its binding. A
 * subclass provides the two views through the protected constructor, which stores them after
 * NoVariablesBinding is built.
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

import app.resources2.LayoutIds;

public abstract class ImageTextItemBinding4 extends NoVariablesBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    protected ImageTextItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * The parent gives the inflated root its layout parameters; attachToParent decides whether the
     * root is also added to it. The default binding component comes from DataBindingUtil.
     */
    @NonNull
    public static ImageTextItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageTextItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Passes parent and attachToParent through unchanged, so attaching with a null parent has
        // no container to add the root to.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutImageTextItem, parent, attachToParent, bindingComponent);
    }
}
