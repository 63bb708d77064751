package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

/**
 * Binds a layout holding one ViewPager2. mapBindings fills two slots: slot 1, the pager, goes to
 * the parent constructor and slot 0, the root, is kept here. No variables are bound, so the
 * overrides only set, test and clear one dirty flag.
 */
public class ViewPagerBinding extends PagerBinding3 {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 is the only view found by ID; slot 0 is not listed.
        viewIdMap.put(ResourceIds.onboardingPager, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover indices 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag once mapping has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit by now; this call leaves only bit 0 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No local fields, so bit 0 alone marks the binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
