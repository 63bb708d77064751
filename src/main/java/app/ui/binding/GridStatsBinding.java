/*
 * Binds a statistics grid whose root is a GridLayout holding six text views. mapBindings fills a
 * seven-slot array: slot 0 is the grid and slots 1 to 6 are the texts. The private constructor
 * passes these slots to the superclass in reverse order, then clears the grid's tag, tags the root
 * and marks the binding dirty. The dirty flag is the only mutable state, and it is guarded by the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class GridStatsBinding extends StatsGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 6 in id order. Slot 0 is the root, so mapBindings gets an array size of 7.
        sViewsWithIds.put(ResourceIds.statTitleText, 1);
        sViewsWithIds.put(ResourceIds.statSubtitleText, 2);
        sViewsWithIds.put(ResourceIds.statValueText, 3);
        sViewsWithIds.put(ResourceIds.statUnitText, 4);
        sViewsWithIds.put(ResourceIds.statCaptionText, 5);
        sViewsWithIds.put(ResourceIds.statNoteText, 6);
    }

    public GridStatsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GridStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // After the grid in slot 0, the texts go to the superclass from slot 6 down to slot 1
            // (note, caption, unit, value, subtitle, title), so the parameter order must not be
            // read as slot order.
            super(bindingComponent, root, 0
            , (GridLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // The grid is also the root here. Its mapping tag is cleared before setRootTag, so the tag
        // slot is left for setRootTag to use.
        this.gridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound because the layout has no variables. Clearing the flag is all that
            // is needed for hasPendingBindings to report false.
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
