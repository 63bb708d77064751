/*
 * Binds a layout of a FrameLayout root holding a RecyclerView, and passes both to
 * RecyclerContainerBinding. With no variables to bind, invalidateAll marks the binding dirty and
 * schedules a rebind, and executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class RecyclerFrameBinding2 extends RecyclerContainerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView takes index 1 of the two-slot bindings array, and the root FrameLayout
        // is at index 0.
        sViewsWithIds.put(ResourceIds.recycler_list, 1);
    }

    /**
     * A nonzero value means a rebind is pending. The constructor's invalidateAll call turns the
     * initial -1 into 1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        // container is the superclass field set from bindings[0], the root. Its layout tag is
        // cleared so setRootTag can link the view to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here because nothing is bound; executeBindings resets the flag to
            // 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
