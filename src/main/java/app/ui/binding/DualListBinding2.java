/*
 * Maps dialog_choose_style's two RecyclerViews and its root into a three-slot array and gives the
 * lists to DualListBinding, while the root is kept here. No values are bound, so executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

/**
 * Binds dialog_choose_style to DualListBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class DualListBinding2 extends DualListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the left list and slot 2 the right, matching the casts below.
        sViewsWithIds.put(ResourceIds.leftList, 1);
        sViewsWithIds.put(ResourceIds.rightList, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DualListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the two ids plus the root; a third list id needs slot 3 and this count raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DualListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (RecyclerView) bindings[1],
            (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll both sets the flag and calls requestRebind, so construction already
        // schedules a first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
