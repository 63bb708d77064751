/*
 * Binds an inflated stats-details layout, whose root is a ConstraintLayout, to eight typed child
 * views, with no bound variables. The public constructor has mapBindings fill a nine-slot array
 * from the id table. The private constructor casts slots 1 to 8 into the parent's fields in the
 * parent's parameter order, not slot order, and keeps slot 0 as the root. Pending state lives in
 * one dirty-flag word that invalidateAll, executeBindings and hasPendingBindings share under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

public class DetailsBinding2 extends ItemStatsBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedViews = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 hold the mapped children; slot 0 is kept for the root, which has no entry
        // here.
        sViewsWithIds.put(ResourceIds.statsIcon, 1);
        sViewsWithIds.put(ResourceIds.subtitleText, 2);
        sViewsWithIds.put(ResourceIds.statsTitleText, 3);
        sViewsWithIds.put(ResourceIds.statsLayout, 4);
        sViewsWithIds.put(ResourceIds.statsStartText, 5);
        sViewsWithIds.put(ResourceIds.statsCenterText, 6);
        sViewsWithIds.put(ResourceIds.statsEndText, 7);
        sViewsWithIds.put(ResourceIds.statsFooterText, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // dirty flag
    private long mDirtyFlags = -1L;
    public DetailsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 covers slot 0 plus the eight ids listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedViews, sViewsWithIds));
    }
    private DetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, slot 4,
        // the LinearLayout, is passed second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once the view has been mapped; setRootTag then records this binding
        // on the root view passed in.
        this.root.setTag(null);
        setRootTag(root);
        // Called last, once root is assigned, because invalidateAll() is overridden in this class.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            // Any nonzero value marks a rebind as pending; requestRebind asks the library to run
            // executeBindings later, which resets the word to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
