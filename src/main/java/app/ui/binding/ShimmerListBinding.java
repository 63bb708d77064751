/*
 * Binds a list screen layout into 11 slots: slot 0 is the root ConstraintLayout kept privately,
 * and slots 1 to 10 are id-matched views, among them two RecyclerViews and an animation view,
 * passed to ScreenListBinding. No variables or includes exist, so a pass only resets mDirtyFlags;
 * invalidateAll sets it and requests a rebind, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;

public class ShimmerListBinding extends ScreenListBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps a new binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout6;

    static {
        // Each slot here must match the cast at the same index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.list, 1);
        sViewsWithIds.put(ResourceIds.bottomList, 2);
        sViewsWithIds.put(ResourceIds.infoToast, 3);
        sViewsWithIds.put(ResourceIds.selected, 4);
        sViewsWithIds.put(ResourceIds.guideline, 5);
        sViewsWithIds.put(ResourceIds.introduction, 6);
        sViewsWithIds.put(ResourceIds.background, 7);
        sViewsWithIds.put(ResourceIds.animationView, 8);
        sViewsWithIds.put(ResourceIds.titlePlaceholder, 9);
        sViewsWithIds.put(ResourceIds.subtitlePlaceholder, 10);
    }

    public ShimmerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the superclass parameter order, not slot order: slot 5 first, then 7, 8, 1
        // and 2; slots 4, 9 and 10 go in as plain Views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[7]
                , (LottieAnimationView) bindings[8]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (View) bindings[4]
                , (View) bindings[9]
                , (View) bindings[10]);
        // The root from slot 0 stays in this class instead of going to the superclass.
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root.
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, a pass only resets the flag under the lock.
            mDirtyFlags = 0;
        }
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
            // Any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
