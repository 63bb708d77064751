/*
 * Binds a frame layout whose root FrameLayout and optional shimmer child are passed to
 * FrameContainerBinding3. The layout has no variables, so the dirty flag is only set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class FrameBinding2 extends FrameContainerBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The shimmer view lands at index 1 of the two-slot bindings array; index 0 is the root
        // FrameLayout.
        sViewsWithIds.put(ResourceIds.frame_shimmer, 1);
    }

    /**
     * Nonzero means a rebind is pending. The -1 is replaced by 1 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the shimmer view is absent from the inflated layout, index 1 is null and the
        // superclass receives null instead of a ShimmerFrameBinding.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (bindings[1] != null) ? ShimmerFrameBinding.bind((View) bindings[1]) : null);
        // frAds is the superclass field set from bindings[0], the root FrameLayout. Its layout tag
        // is cleared before setRootTag links the root to this binding.
        this.frAds.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
