/*
 * Maps fragment_onboarding_slide1's views into an eight-slot array for LoadingStateBinding and
 * wraps two included layouts, found by id, in their own bindings. No variables are bound, so the
 * dirty flag only marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

/**
 * Binds fragment_onboarding_slide1 to LoadingStateBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class HeaderBinding2 extends LoadingStateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // shimmerCard (slot 1) and placeholderBinding (slot 7) are included layouts; with
        // sIncludes null, mapBindings returns only their root views, which the constructor wraps.
        sViewsWithIds.put(ResourceIds.shimmerCard, 1);
        sViewsWithIds.put(ResourceIds.container, 2);
        sViewsWithIds.put(ResourceIds.image, 3);
        sViewsWithIds.put(ResourceIds.titleText, 4);
        sViewsWithIds.put(ResourceIds.subtitleText, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
        sViewsWithIds.put(ResourceIds.placeholderBinding, 7);
    }

    public HeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include is wrapped only when its view was found; a missing one gives a null binding
        // instead of a call to bind with null.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            bindings[1] != null ? ShimmerCardBinding3.bind((View) bindings[1]) : null,
            (FrameLayout) bindings[2],
            (ImageView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (View) bindings[6],
            bindings[7] != null ? NativeAdBinding3.bind((View) bindings[7]) : null);
        // this.root is the field, not the constructor's root parameter; the root's tag is cleared
        // after mapBindings has read it.
        this.root.setTag(null);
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
