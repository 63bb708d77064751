/*
 * Declares the typed holder for an icon-and-label item layout and the static entry points that
 * inflate it through the data-binding library. Both inflate overloads end in inflateInternal with
 * the item's layout id. The result is cast to this abstract type, so the concrete subclass comes
 * from the library's lookup for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;

public abstract class ImageTextItemBinding5 extends NoVariablesBinding {
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * Stores the two views after the parent has set up the binding with its root and local field
     * count.
     */
    protected ImageTextItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    /**
     * Delegates to the four-argument form, passing the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ImageTextItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters, and the caller must add
        // the returned view itself.
        return (ImageTextItemBinding5)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.imageTextItemLayout, root, attachToRoot, component);
    }
}
