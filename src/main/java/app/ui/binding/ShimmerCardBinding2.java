/*
 * Binds a small shimmer placeholder card whose root is a ShimmerFrameLayout. mapBindings gathers
 * four slots: three children go to IconCardBinding, and slot 0 is kept as the root. With no
 * expressions, the dirty flag only records that a rebind was requested, and executeBindings clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public class ShimmerCardBinding2 extends IconCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362282, 1);
        sViewsWithIds.put(ResourceIds.resId2131362690, 2);
        sViewsWithIds.put(ResourceIds.resId2131363968, 3);
    }
    // views
    @NonNull
    private final ShimmerFrameLayout rootShimmer;

    public ShimmerCardBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // The four slots cover the root plus the three ids placed through sViewsWithIds.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private ShimmerCardBinding2(DataBindingComponent component, View root, Object[] viewBindings) {
        super(component, root, 0
            , (CardView) viewBindings[1]
            , (ImageView) viewBindings[2]
            , (TextView) viewBindings[3]
            );
        // Slot 0 is the view passed as root, here cast to ShimmerFrameLayout, so a layout with a
        // different root class fails this cast.
        this.rootShimmer = (ShimmerFrameLayout) viewBindings[0];
        this.rootShimmer.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens under the same lock as the read in hasPendingBindings, so that
            // method sees either the old flag or zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
