/*
 * Binds a loading layout whose root LinearLayout holds a single included layout, exposed as the
 * included LottieOverlayBinding that SingleIncludeBinding declares. The public constructor has
 * ViewDataBinding.mapBindings fill a two-slot array, with includedLayouts inflating the child into
 * slot 1. The private constructor passes that slot up, registers it with setContainedBinding, then
 * invalidates everything. Each of the three overrides acts on this binding's flag and then on the
 * included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public class LoadingBinding extends SingleIncludeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // The include is declared against the root in slot 0 and fills slot 1; the 2 must match
        // the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_loading_generating"},
            new int[] {1},
            new int[] {LayoutIds.layoutLoadingGenerating});
        // No views are looked up by ID; slot 0 is the root and slot 1 is the include.
        viewIdToIndex = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public LoadingBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 2, includedLayouts, viewIdToIndex));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The local field count is 1, set aside for the one included binding.
        super(bindingComponent, view, 1
                , (LottieOverlayBinding) bindings[1]
                );
        // Must come before invalidateAll, which calls into the included binding.
        setContainedBinding(included);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        // The flag is cleared first, then the included layout's bindings run outside the lock.
        ViewDataBinding.executeBindingsOn(this.included);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports work pending in the child even when this binding's own flag is clear.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the child is then invalidated too, so the
                // next rebind refreshes both.
                dirtyFlags = 2;
        }
        included.invalidateAll();
        requestRebind();
    }
}
