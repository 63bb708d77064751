/*
 * Binds a menu layout. mapBindings fills eight slots; slot 2 is wrapped in a
 * NativeAdShimmerBinding, and it and the other views go to the parent constructor. No variables
 * are bound, so the overrides only set, test and clear one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class FrameLayoutBinding extends MenuBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 2 to 7 are found by view ID; slot 0, the root layout, and slot 1, the frame, are
        // not listed here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.menuShimmer, 2);
        viewIdMap.put(ResourceIds.menuList, 3);
        viewIdMap.put(ResourceIds.menuTitle, 4);
        viewIdMap.put(ResourceIds.menuHeader, 5);
        viewIdMap.put(ResourceIds.menuSubtitle, 6);
        viewIdMap.put(ResourceIds.iconImage, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FrameLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private FrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped only when that view was found; otherwise the parent receives null
        // instead of a binding.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (AppCompatImageView) bindings[7],
                bindings[2] != null ? NativeAdShimmerBinding.bind((View) bindings[2]) : null,
                (LinearLayout) bindings[3], (RelativeLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
        // this.root is the parent's field, not the constructor's root parameter; its tag is
        // cleared once mapping is done.
        this.root.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with bit 0 alone and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a rebind pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
