/*
 * Binds an eight-slot result layout: a ConstraintLayout root, a RelativeLayout content area at
 * slot 1 that includes a premium layout at slot 2, and button, card and image views found by id.
 * The included binding is registered as contained. Each rebind, invalidation and pending check is
 * forwarded to it after this binding handles its own flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class UnloadResultBinding extends UnloadResultBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Slot 1, the view that holds the include; this class uses it only to clear its binding tag.
     */
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public UnloadResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private UnloadResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 matches the single included binding, which arrives at slot 2
        // already bound by mapBindings.
        super(bindingComponent, view, 1, (MaterialButton) bindings[7], (CardView) bindings[3], (CardView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (ActionPanelBinding3) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registers the included binding so its rebind requests go through this one.
        this.setContainedBinding(this.premiumBinding);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.premiumBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.premiumBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is 1 << 1, one place above the single local field.
            this.dirtyFlags = 2L;
        }
        this.premiumBinding.invalidateAll();
        this.requestRebind();
    }

    static {
        INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(8);
        // The include sits in slot 1 and its binding fills slot 2; the ids below fill slots 3 to
        // 7.
        INCLUDE_INFO.setIncludes(1, new String[]{"view_unload_result_premium_us"}, new int[]{2}, new int[]{LayoutIds.layoutViewUnloadResultPremiumUs});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362285, 3);
        VIEW_ID_MAP.put(ResourceIds.resId2131362636, 4);
        VIEW_ID_MAP.put(ResourceIds.resId2131362456, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131362634, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362055, 7);
    }
}
