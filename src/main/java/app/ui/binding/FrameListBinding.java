/*
 * Concrete data binding for a screen with a frame container, a status-bar include and a list,
 * built by walking the inflated view tree once. The public constructor collects the views into an
 * array indexed by binding tag or ID, and the private one hands them to the parent. The dirty-flag
 * methods satisfy the binding lifecycle even though there are no variables to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class FrameListBinding extends RecyclerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Maps view IDs to slots in the bindings array. Slots 0 and 1 are absent, so mapBindings
        // finds those views through their layout binding tags instead.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.status_bar, 2);
        VIEW_ID_MAP.put(ResourceIds.frame_list, 3);
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * Starts non-zero, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public FrameListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private FrameListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is wrapped in a StatusBarBinding only when that view was found; otherwise
        // null is passed on.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (StatusBarBinding) (bindings[2] != null ? StatusBarBinding.bind( (View) bindings[2]) : null)
                , (RecyclerView) bindings[3]
        );
        // Clears the layout-compiler tags on the inherited container and the root. setRootTag then
        // makes DataBindingUtil.getBinding(root) return this object.
        container.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
