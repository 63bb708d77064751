/*
 * Binds an ad-frame item layout into 10 slots: slot 0 is the root ConstraintLayout kept privately,
 * slot 1 a FrameLayout found by its binding tag since its id is not in the map, and slots 2 to 9
 * are found by id. Every slot but the root goes to ItemOptionBinding. No variables are bound, so
 * only mDirtyFlags is tracked between invalidateAll and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class FrameItemBinding extends ItemOptionBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout8;

    static {
        // Ids fill slots 2 to 9; slot 1 is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.mask, 2);
        sViewsWithIds.put(ResourceIds.picture, 3);
        sViewsWithIds.put(ResourceIds.adLayout, 4);
        sViewsWithIds.put(ResourceIds.middle, 5);
        sViewsWithIds.put(ResourceIds.top, 6);
        sViewsWithIds.put(ResourceIds.bottom, 7);
        sViewsWithIds.put(ResourceIds.ad, 8);
        sViewsWithIds.put(ResourceIds.containerLayout, 9);
    }

    public FrameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FrameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; slot 9 goes first, slot 1 third as the FrameLayout, and slots 5 to
        // 7 go in as plain Views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]);
        // Clears the binding tag that mapBindings used to find slot 1, now stored as adFrame.
        this.adFrame.setTag(null);
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Reset under the lock; with no variables there is nothing else to push to the
                // views.
                mDirtyFlags = 0;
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
                // 1 marks the binding dirty; hasPendingBindings only tests for nonzero.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

}
