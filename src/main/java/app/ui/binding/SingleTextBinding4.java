/*
 * Data-binding class for a layout made of a LinearLayout and one TextView, with no variables to
 * evaluate. The public constructor calls mapBindings() with two slots and the sViewsWithIds table,
 * which sends the view with resId2131363855 to slot 1. The private constructor passes slots 0 and
 * 1 to LinearTextBinding2 and then marks the binding dirty. The dirty flag is the only mutable
 * state: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads it,
 * each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class SingleTextBinding4 extends LinearTextBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.resId2131363855, 1);
    }

    /**
     * Starts at -1, so the instance reports pending bindings from construction onward.
     */
    private long mDirtyFlags = -1L;

    public SingleTextBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // The slot count 2 must exceed every slot number in the table; the highest here is 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                );
        // The tag is cleared to null before setRootTag(root) associates this binding with the root
        // view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs last. invalidateAll() sets the flags to 1 and calls requestRebind(), so hasPendingBindings() returns true until executeBindings() resets
        // them.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is held only for the flag write.
        requestRebind();
    }

    // No expressions to evaluate; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0L;
        }
    }
}
