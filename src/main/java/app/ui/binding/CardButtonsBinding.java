/*
 * Binds a promo card layout that has no binding expressions. The public constructor has
 * mapBindings collect eight views into an array. The private constructor hands seven of them to
 * PromoCardBinding and keeps slot 0 as the ConstraintLayout root. The only state is the dirty
 * flag: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it because no view needs updating.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class CardButtonsBinding extends PromoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the numbers start at 1, and the size 8 passed to mapBindings must stay one above the
        // highest slot, 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362128, 1);
        sViewsWithIds.put(ResourceIds.resId2131362635, 2);
        sViewsWithIds.put(ResourceIds.resId2131362552, 3);
        sViewsWithIds.put(ResourceIds.resId2131363682, 4);
        sViewsWithIds.put(ResourceIds.resId2131363683, 5);
        sViewsWithIds.put(ResourceIds.resId2131362067, 6);
        sViewsWithIds.put(ResourceIds.resId2131362098, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CardButtonsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }
    private CardButtonsBinding(DataBindingComponent component, View root, Object[] viewBindings) {
        // Slots reach the superclass out of numeric order, so the argument order, not the slot
        // order, must match the PromoCardBinding constructor. The leading 0 is the local field
        // count, so no observable fields are tracked.
        super(component, root, 0
            , (AppCompatButton) viewBindings[6]
            , (AppCompatButton) viewBindings[7]
            , (CardView) viewBindings[1]
            , (ImageView) viewBindings[3]
            , (ImageView) viewBindings[2]
            , (TextView) viewBindings[4]
            , (TextView) viewBindings[5]
            );
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single full-rebind flag. The field starts as all ones, and the call
                // from the constructor narrows it to this one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is all a rebind does
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
