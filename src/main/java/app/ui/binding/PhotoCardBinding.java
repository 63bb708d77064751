/*
 * Binds a 4-slot view tree to the CardImageBinding fields: the root LinearLayout, plus a CardView,
 * a SimpleDraweeView and a TextView found by id at slots 1 to 3. A single flag under this object's
 * lock records a pending rebind: invalidateAll sets it and requests one, executeBindings clears
 * it, and hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoCardBinding extends CardImageBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.resId2131362128, 1);
        viewsWithIds.put(ResourceIds.resId2131362684, 2);
        viewsWithIds.put(ResourceIds.resId2131363968, 3);
    }

    public PhotoCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 4 is one more than the highest slot, 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includes, viewsWithIds));
    }

    private PhotoCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots go to the superclass in the order 1, 2, 3; each cast must match the view at that
        // slot.
        super(dataBindingComponent, view, 0, (CardView) bindings[1], (SimpleDraweeView) bindings[2], (TextView) bindings[3]);
        // Every bit is set until invalidateAll below stores 1.
        this.mDirtyFlags = -1;

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Lets the binding be looked up from the root view; done before the first rebind request.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, there is nothing more to write to the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested after the lock is released.
        requestRebind();
    }
}
