/*
 * Concrete data binding for a layout with no bound variables. A static table gives the array slots
 * that mapBindings fills by view id, and the constructor passes the slotted views to its
 * superclass, building a nested shimmer binding when that view exists. A dirty-flag field, guarded
 * by this object's lock, records whether a rebind is pending. executeBindings only clears it,
 * because there are no expressions to evaluate.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class RecyclerFrameBinding extends RecyclerHostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray indexedViewIds;

    static {
        // The layout has no include tags, so no included-layout table is needed.
        includedLayouts = null;
        // Only slots 2 to 5 are mapped by id; slots 0 and 1 are filled by mapBindings from the
        // tags on those views.
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(ResourceIds.shimmerPlaceholder, 2);
        indexedViewIds.put(ResourceIds.listTitleText, 3);
        indexedViewIds.put(ResourceIds.listRecyclerView, 4);
        indexedViewIds.put(ResourceIds.listSubtitleText, 5);
    }

    /**
     * -1 sets every bit, so a new binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container;

    public RecyclerFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots (0 to 5), matching the highest index in the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, indexedViewIds));
    }

    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, so no change listeners are registered.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , bindings[2] != null ? ShimmerPlaceholderBinding.bind((View) bindings[2]) : null
                );
        // Clears the tags mapBindings used to find the views, so they do not stay on the views.
        this.flNativeAds.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Stores this binding on the root so later lookups on the same view return this instance.
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // All three methods read or write dirtyFlags under this lock, so a rebind request from
        // another thread is not lost.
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
                // 1 is the only nonzero value written after construction; any nonzero value makes
                // hasPendingBindings report true.
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
