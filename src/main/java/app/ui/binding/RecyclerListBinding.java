/*
 * Holds a single RecyclerView for a list layout. The static inflate methods load that layout
 * through ViewDataBinding.inflateInternal and return its binding. A subclass passes the
 * RecyclerView to the protected constructor, which stores it after NoVariablesBinding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

public abstract class RecyclerListBinding extends NoVariablesBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView becomes a public final field that callers use directly, for example to
     * attach an adapter.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
             RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates with DataBindingUtil's default binding component; the parent supplies layout
     * parameters, and attachToParent decides whether the root is added to it.
     */
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Passes parent and attachToParent through unchanged to inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutRecyclerList, parent, attachToParent, bindingComponent);
    }
}
