/*
 * Binds a shimmer card layout into the fields ShimmerCardBinding4 declares. The public constructor
 * has ViewDataBinding.mapBindings fill a seven-slot array, with viewIdToIndex placing six views in
 * slots 1 to 6. The private constructor casts the slots and passes them up, using slot 0, the
 * ShimmerFrameLayout root, as the shimmer field instead of keeping a separate root field. With no
 * variables, the three overrides only read or write dirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public class ShimmerCardBinding5 extends ShimmerCardBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeIds = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Slots 1 to 6 are filled from IDs, and slot 0 is the root, so the array needs the 7 slots
        // requested below.
        viewIdToIndex.put(ResourceIds.resId2131362278, 1);
        viewIdToIndex.put(ResourceIds.resId2131361890, 2);
        viewIdToIndex.put(ResourceIds.resId2131361897, 3);
        viewIdToIndex.put(ResourceIds.resId2131363829, 4);
        viewIdToIndex.put(ResourceIds.resId2131361891, 5);
        viewIdToIndex.put(ResourceIds.resId2131361892, 6);
    }
    /**
     * Starts at -1 so every bit is dirty until the first executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ShimmerCardBinding5(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 7, includeIds, viewIdToIndex));
    }

    private ShimmerCardBinding5(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slot 0, the root, is passed as the sixth view argument, so the shimmer field and the
        // root view are the same object.
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[3]
                , (CardView) bindings[1]
                , (ShimmerFrameLayout) bindings[0]
                , (TextView) bindings[4]
                );
        // The root's tag is cleared through the shimmer field, since this class keeps no root
        // field of its own.
        this.shimmer.setTag(null);
        setRootTag(view);
        // Runs after the superclass has set every field, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so a binding pass only marks the state clean.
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
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
