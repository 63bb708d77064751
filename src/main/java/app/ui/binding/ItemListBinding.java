/*
 * Gives typed access to four views of one layout and inflates that layout. Both inflate overloads
 * go through ViewDataBinding.inflateInternal with LayoutIds.itemList; the shorter one supplies the
 * default component from DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListBinding extends NoVariablesBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;
    /**
     * Parameter order differs from field order (label comes before divider); values are stored as
     * given, with no null checks.
     */
    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatar, LinearLayout container, TextView label, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.label = label;
        this.divider = divider;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic result is cast to ItemListBinding at this return. If the layout produced any
        // other binding type, a ClassCastException would follow.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemList, root, attachToRoot, component);
    }
}
