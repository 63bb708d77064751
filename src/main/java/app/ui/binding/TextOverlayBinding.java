/*
 * Data-binding class for a ConstraintLayout-rooted layout with five slots and no variables. The
 * static table sends four ids to slots 1 to 4. The private constructor passes those slots to
 * IconTextBinding in the order 4, 1, 3, 2 and keeps slot 0 as mRoot. A single dirty flag, guarded
 * by the object's lock, records whether executeBindings() still needs to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

public class TextOverlayBinding extends IconTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.resId2131362622, 1);
        sViewsWithIds.put(ResourceIds.resId2131363982, 2);
        sViewsWithIds.put(ResourceIds.resId2131363863, 3);
        sViewsWithIds.put(ResourceIds.resId2131362065, 4);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, so a new instance reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public TextOverlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // Five slots cover the root at 0 plus table entries 1 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in ascending order: the TextView from slot 4 comes first and the
        // AppCompatImageView from slot 1 second. The superclass parameter order, not the slot
        // number, decides which field each view fills.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // The cast throws ClassCastException if slot 0 holds a view that is not a
        // ConstraintLayout.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after mRoot is set. invalidateAll() sets the flags to 1, so hasPendingBindings() reports pending work until executeBindings()
        // clears them.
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
        // Called outside the synchronized block, so the lock covers only the flag write.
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
