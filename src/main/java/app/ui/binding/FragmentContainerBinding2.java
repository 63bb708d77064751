/*
 * Binds a two-slot layout, with a ConstraintLayout root at slot 0 and a FragmentContainerView at
 * slot 1 found by id, and passes the container to FragmentContainerBinding. With no variables and
 * no local fields, its rebind cycle only sets and clears a single flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources2.ResourceIds;

public class FragmentContainerBinding2 extends FragmentContainerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The constructor's invalidateAll overwrites -1L with 1L; any nonzero value means a rebind is
     * pending.
     */
    private long dirtyFlags = -1L;

    public FragmentContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private FragmentContainerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FragmentContainerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is 1 << 0, since the constructor passes zero local fields.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // With no includes, slot 1 is found only through the id map below.
        INCLUDE_INFO = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362460, 1);
    }
}
