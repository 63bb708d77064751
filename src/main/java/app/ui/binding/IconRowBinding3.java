/*
 * Turns an inflated item_lfo_new_value_old tree into an IconPairBinding. mapBindings collects the
 * root and three views found by id into one array. The private constructor casts those views into
 * the superclass fields, tags the root and calls invalidateAll. The only state is mDirtyFlags,
 * guarded by the instance lock; invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

/**
 * Binds item_lfo_new_value_old to IconPairBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class IconRowBinding3 extends IconPairBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.leftIcon, 1);
        sViewsWithIds.put(ResourceIds.rightIcon, 2);
        sViewsWithIds.put(ResourceIds.label, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public IconRowBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is slot 0 for the root plus slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[2],
            (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag the inflated root carries; setRootTag then links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // No view depends on data, so clearing the flag is the whole rebind;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
