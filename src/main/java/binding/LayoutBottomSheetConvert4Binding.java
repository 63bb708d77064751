/*
 * Gives an inflated layout a data binding that maps only its root ConstraintLayout and binds no
 * values. Building it casts the root out of the mapped array, clears its tag, stores the binding
 * on it and invalidates, so one rebind is requested at once. The three flag methods share
 * mDirtyFlags under the instance lock, and a rebind just zeroes it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;
import app.ui.binding.NoVariablesBinding;

/**
 * Binds layout_bottom_sheet_convert4, of which no code reads a view. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class LayoutBottomSheetConvert4Binding extends NoVariablesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LayoutBottomSheetConvert4Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 is the local field count, since no observable fields are watched.
     */
    private LayoutBottomSheetConvert4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // True after invalidateAll until the next executeBindings, and so also right after
        // construction.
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
