/*
 * Binds a layout whose root is a ConstraintLayout holding a single RecyclerView. mapBindings fills
 * a two-slot array: slot 0 is the root and slot 1 is the list. The list goes to the superclass and
 * the root is kept in a private field. The dirty flag is set by invalidateAll in the constructor
 * and cleared by executeBindings. hasPendingBindings returns true only while the flag is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class RecyclerBinding extends RecyclerListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // Single id in slot 1, so mapBindings is given an array size of 2.
        sViewsWithIds.put(ResourceIds.itemsRecycler, 1);
    }

    public RecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag read during mapping so that setRootTag can tag the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so resetting the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
