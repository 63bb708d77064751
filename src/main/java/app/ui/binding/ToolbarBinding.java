/*
 * Binds a toolbar-style layout whose root is a ConstraintLayout. It holds a FrameLayout, a menu
 * image, a back image, an included shimmer layout, an action row and four text views. mapBindings
 * fills a ten-slot array. Slot 0 is the root, slot 1 is reached through its binding tag rather
 * than an id, and slots 2 to 9 come from the id map. The constructor wraps the include slot in a
 * nested binding, passes the slots to the superclass, clears mapping tags, tags the root and marks
 * the binding dirty. The dirty flag, guarded by the instance lock, is the only state it changes
 * later.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ToolbarBinding extends ItemPlaceholderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // Ids start at slot 2 because slot 1, the FrameLayout, is filled from its binding tag.
        // Slot 9 is the highest, so the array size is 10.
        sViewsWithIds.put(ResourceIds.adShimmer, 2);
        sViewsWithIds.put(ResourceIds.backImage, 3);
        sViewsWithIds.put(ResourceIds.screenTitleText, 4);
        sViewsWithIds.put(ResourceIds.toolbarTitleText, 5);
        sViewsWithIds.put(ResourceIds.toolbarSubtitleText, 6);
        sViewsWithIds.put(ResourceIds.toolbarActions, 7);
        sViewsWithIds.put(ResourceIds.menuImage, 8);
        sViewsWithIds.put(ResourceIds.toolbarActionText, 9);
    }

    public ToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (bindings[2] != null) ? NativeAdShimmerBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
        );
        // Clears the tag on the container field so the tag read during mapping does not remain on
        // that view.
        this.container.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        // The root's tag is cleared too, and setRootTag then stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any call marks the binding dirty again with 0x1, so hasPendingBindings returns true
            // until the next executeBindings.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
