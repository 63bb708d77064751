/*
 * Concrete binding for a row with images and a title. It maps four id-tagged views plus the root
 * into a 5-slot array and passes all five to the superclass, keeping no private view field. Its
 * dirty flag tracks only whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ItemIconTitleBindingImpl extends IconRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and slots 1 to 4 hold the ids, so mapBindings is asked for 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362444, 1);
        sViewsWithIds.put(ResourceIds.resId2131362972, 2);
        sViewsWithIds.put(ResourceIds.resId2131362142, 3);
        sViewsWithIds.put(ResourceIds.resId2131362145, 4);
    }

    public ItemIconTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIconTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as a ConstraintLayout, so the root is exposed through an
        // inherited field. Slots 3 and 4 come first in the call, then 0, 1 and 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears a binding tag through the inherited contentLayout field; setRootTag then stores
        // this binding on root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 means a rebind is pending from the start. Only invalidateAll and executeBindings change
     * the flag, each under the instance lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() { synchronized(this) {
            mDirtyFlags = 0L;
    }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
