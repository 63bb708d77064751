/*
 * Binds an inflated action-panel layout to typed view references, with no bound variables. The
 * public constructor has mapBindings fill a four-slot array, and the private constructor casts
 * each slot and passes the views to the parent. One dirty-flag word, guarded by the instance lock,
 * tracks pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ButtonBinding extends ActionPanelBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedViews = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3 of the bindings array; slot 0 has no entry in this table and is
        // filled by mapBindings apart from it.
        sViewsWithIds.put(ResourceIds.panelIcon, 1);
        sViewsWithIds.put(ResourceIds.panelText, 2);
        sViewsWithIds.put(ResourceIds.panelButton, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    public ButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size, one more than the highest slot index in sViewsWithIds (3).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
    }
    private ButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        this.actionPanelLogoutText.setTag(null);
        setRootTag(root);
        // Called last, once the container tag is cleared, because invalidateAll() is overridden in this class.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so running the bindings only clears every pending
            // flag, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
    /**
     * Returns true until executeBindings() runs, because the flags start at -1 (all bits set).
     */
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
            // A single bit is enough, because hasPendingBindings only tests for nonzero;
            // requestRebind then asks the library to run executeBindings, which resets the word to
            // 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
