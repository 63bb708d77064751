/*
 * Data-binding class for a layout that is a single FrameLayout with no ID-mapped children:
 * mapBindings fills one slot with the root, the constructor clears its tag and schedules a first
 * pass, and executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding2 extends EmptyBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no child is looked up by ID; the only view, slot 0, is found by its layout tag.
     */
    @Nullable private static final SparseIntArray viewIdMap = null;
    @NonNull private final FrameLayout containerLayout;
    private long dirtyFlags = -1L;

    public FrameLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private FrameLayoutBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass receives no views, so the FrameLayout is kept in this class's own field.
        super(bindingComponent, root, 0);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
