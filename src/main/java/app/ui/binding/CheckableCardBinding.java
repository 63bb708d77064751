/*
 * Binds a checkable list card with a CheckBox, an icon and several text views, with no binding
 * expressions. The public constructor asks mapBindings for ten slots. The private constructor
 * hands nine of them to ListItemCheckBinding in that class's parameter order and keeps slot 0 as
 * the ConstraintLayout root. The dirty flag is the only state: invalidateAll sets it and schedules
 * a rebind, hasPendingBindings reads it, and executeBindings resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class CheckableCardBinding extends ListItemCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 9. Slot 0 is left for the root, so the count 10
        // passed to mapBindings is one above the top slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362677, 1);
        sViewsWithIds.put(ResourceIds.resId2131363925, 2);
        sViewsWithIds.put(ResourceIds.resId2131362127, 3);
        sViewsWithIds.put(ResourceIds.resId2131363060, 4);
        sViewsWithIds.put(ResourceIds.resId2131363775, 5);
        sViewsWithIds.put(ResourceIds.resId2131363795, 6);
        sViewsWithIds.put(ResourceIds.resId2131363863, 7);
        sViewsWithIds.put(ResourceIds.resId2131363786, 8);
        sViewsWithIds.put(ResourceIds.resId2131362141, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckableCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }
    private CheckableCardBinding(DataBindingComponent component, View root, Object[] viewBindings) {
        // Slots are passed in the superclass's parameter order; for example, slot 9, the CheckBox,
        // comes second. A mapped view of a different class makes its cast throw ClassCastException
        // while the binding is built.
        super(component, root, 0
            , (CardView) viewBindings[3]
            , (AppCompatCheckBox) viewBindings[9]
            , (ImageView) viewBindings[1]
            , (LinearLayout) viewBindings[4]
            , (TextView) viewBindings[5]
            , (TextView) viewBindings[8]
            , (TextView) viewBindings[6]
            , (TextView) viewBindings[7]
            , (TextView) viewBindings[2]
            );
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        // The root's tag is cleared once the root is captured, and setRootTag then attaches this
        // binding to root.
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
            // Only zero means clean. Both the initial all-ones value and the bit set by
            // invalidateAll count as pending.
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
