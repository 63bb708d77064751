/*
 * Binds a list screen layout with a header, two icons, a recycler view, a bottom frame and a
 * shimmer area. mapBindings fills nine slots; slot 2, when present, is wrapped in a
 * ShimmerNativeAdBinding kept privately, while the other views go to the parent constructor. The
 * dirty flag only records that a rebind is pending, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public class PendingImageStore extends ListScreenBinding3 {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 3 to 8 are found by view ID; slots 0 to 2 are not listed here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.listHeader, 3);
        viewIdMap.put(ResourceIds.listTitle, 4);
        viewIdMap.put(ResourceIds.listStartIcon, 5);
        viewIdMap.put(ResourceIds.listEndIcon, 6);
        viewIdMap.put(ResourceIds.listRecycler, 7);
        viewIdMap.put(ResourceIds.listBottomFrame, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Null when the inflated layout has no view in slot 2.
     */
    @Nullable
    private final ShimmerNativeAdBinding infoBar;

    public PendingImageStore(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private PendingImageStore(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (FrameLayout) bindings[8],
                (RecyclerView) bindings[7], (ConstraintLayout) bindings[3], (ShimmerFrameLayout) bindings[1], (AppCompatTextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        Object infoBarView = bindings[2];
        // Wrapping only a found view keeps a missing slot from reaching bind as null.
        this.infoBar = (infoBarView != null) ? ShimmerNativeAdBinding.bind((View) infoBarView) : null;
        // this.shimmer is the parent's field, filled from slot 1; its tag is cleared like the root
        // layout's.
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No local fields are declared, so bit 0 alone marks the binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
