/*
 * Binds a layout whose FrameLayout root holds a single ViewPager2. mapBindings fills two slots:
 * slot 0 is the root and slot 1 is the pager, found through its id, which goes to PagerBinding2.
 * There are no expressions, so executeBindings clears the dirty bit set by invalidateAll without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

public class OnboardingPagerBinding2 extends PagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131364108, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public OnboardingPagerBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 2 covers the root at slot 0 plus the single mapped id at slot 1; a smaller size
        // would leave no slot for the pager.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private OnboardingPagerBinding2(DataBindingComponent component, View root, Object[] viewBindings) {
        super(component, root, 0
            , (ViewPager2) viewBindings[1]
            );
        this.rootLayout = (FrameLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings, because the
            // constructor ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
