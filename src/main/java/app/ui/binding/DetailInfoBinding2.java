/*
 * Maps dialog_purchase_fashion_concept's nine views with ids, plus its root, into a ten-slot array
 * and passes all ten to DetailInfoBinding, which receives the root as a ConstraintLayout instead
 * of this class keeping its own root field. The flag cycle is the same: set, schedule, clear.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

/**
 * Binds dialog_purchase_fashion_concept to DetailInfoBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class DetailInfoBinding2 extends DetailInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.content, 1);
        sViewsWithIds.put(ResourceIds.title, 2);
        sViewsWithIds.put(ResourceIds.subtitle, 3);
        sViewsWithIds.put(ResourceIds.valueOne, 4);
        sViewsWithIds.put(ResourceIds.valueTwo, 5);
        sViewsWithIds.put(ResourceIds.valueThree, 6);
        sViewsWithIds.put(ResourceIds.valueFour, 7);
        sViewsWithIds.put(ResourceIds.valueFive, 8);
        sViewsWithIds.put(ResourceIds.valueSix, 9);
    }

    public DetailInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots hold the root at 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the layout's root must be one.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[9]);
        // this.root is the field, not the constructor's root parameter; its tag is cleared once
        // mapBindings has read it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 1 instead of all bits still keeps hasPendingBindings true until
            // executeBindings runs.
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
