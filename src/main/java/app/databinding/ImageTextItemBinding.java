/*
 * Holds the icon and label of the image text item layout and inflates LayoutIds.imageTextItem
 * through the data binding library. inflate supplies DataBindingUtil's default component and
 * defers to inflateWithComponent, which forwards every argument to ViewDataBinding.inflateInternal
 * and returns its typed result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutIds;

public abstract class ImageTextItemBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.icon = icon;
            this.label = label;
    }

    public static @NonNull ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ImageTextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root gives a view with no parent; the inflater then ignores attachToRoot, and the
        // caller must add the view itself.
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, LayoutIds.imageTextItem, root, attachToRoot, component);
    }
}
