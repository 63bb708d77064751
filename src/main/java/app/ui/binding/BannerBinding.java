/*
 * Binds a banner layout's views into the fields PanelBinding declares. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a five-slot array, using viewIdToIndex to
 * place the views with IDs. The private constructor casts those slots, wraps two of them in nested
 * bindings and passes them up. No variables are bound, so the three overrides only read or write
 * the single dirtyFlags value under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class BannerBinding extends PanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeIds = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Each value is an index into the array that mapBindings fills. Slot 0 is read as the root
        // and slot 1 as the content frame, so a new entry needs a free index below the array size
        // of 5.
        viewIdToIndex.put(ResourceIds.resId2131362462, 2);
        viewIdToIndex.put(ResourceIds.resId2131363578, 3);
        viewIdToIndex.put(ResourceIds.resId2131362088, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts at -1 so every bit counts as dirty until the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public BannerBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 5, includeIds, viewIdToIndex));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots 2 and 3 are null when those views are absent from the layout, so each is wrapped
        // in a nested binding only when present and passed as null otherwise.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , bindings[2] != null ? VslOnboardingBinding2.bind((View) bindings[2]) : null
                , (FrameLayout) bindings[1]
                , bindings[3] != null ? ShimmerFrameBinding.bind((View) bindings[3]) : null
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root and content frame are cleared of their tags once mapping has read them.
        this.rootLayout.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(view);
        // Runs last, after every field is set, because it schedules a rebind through
        // requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no variables there is nothing to apply, so a binding pass only marks the
                // state clean.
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
