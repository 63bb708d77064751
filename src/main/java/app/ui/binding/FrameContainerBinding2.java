/*
 * Binds a two-slot layout: a LinearLayout root in slot 0, kept privately, and a FrameLayout in
 * slot 1, found by id and handed to FrameContainerBinding. Construction scans the tree once with
 * mapBindings, clears the root tag, records the binding on the root and schedules a first rebind.
 * The flag methods only report and clear that pending state.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class FrameContainerBinding2 extends FrameContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        viewsIndex.put(ResourceIds.resId2131362067, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FrameContainerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the tagged root and one id-mapped FrameLayout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIndex));
    }
    private FrameContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and asks the base class to schedule executeBindings.
        invalidateAll();
    }
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() runs.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
