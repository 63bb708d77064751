package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

/**
 * Abstract holder for a frame container and the recycler view it holds, with factories that
 * inflate the layout on its own.
 */
public abstract class RecyclerContainerBinding extends NoVariablesBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component for the inflation.
        return RecyclerContainerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false leaves the new root detached, with
        // no layout params from a parent, until the caller adds it to a view group.
        return (RecyclerContainerBinding) inflateInternal(inflater, LayoutIds.recycler_container, null, false, component);
    }
}
