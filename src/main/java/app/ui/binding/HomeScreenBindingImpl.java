/*
 * Concrete binding for a pager screen layout. It finds six id-tagged views plus the root in one
 * tree walk, hands the six to the superclass and keeps the root in a private field. With no
 * variables to bind, its dirty-flag methods only record that a rebind was requested and then clear
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class HomeScreenBindingImpl extends PagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the six ids take slots 1 to 6 and mapBindings is asked for 7 slots. An id that is not
        // found in the inflated tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362159, 1);
        sViewsWithIds.put(ResourceIds.resId2131362572, 2);
        sViewsWithIds.put(ResourceIds.resId2131364113, 3);
        sViewsWithIds.put(ResourceIds.resId2131363528, 4);
        sViewsWithIds.put(ResourceIds.resId2131362056, 5);
        sViewsWithIds.put(ResourceIds.resId2131362058, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public HomeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by the slots in
        // sViewsWithIds, which the private constructor then unpacks.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not index order. For example, the
        // ViewPager2 comes from slot 3 (resId2131364113) and the RecyclerView from slot 4, so
        // changing sViewsWithIds needs matching edits here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapping is done, and setRootTag then stores this
        // binding on the root view.
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Starts with a rebind request, so the first binding pass runs executeBindings and clears
        // the flag.
        invalidateAll();
    }
    /**
     * -1 sets every bit. The flag is read and written only inside synchronized(this), and any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() { synchronized(this) {
            // With no variables or expressions to apply, the pass only marks the binding clean.
            mDirtyFlags = 0L;
    }
    }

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
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
