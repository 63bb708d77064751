/*
 * Binds a view tree whose only mapped element is one included layout. mapBindings fills a 2-slot
 * array with the root at slot 0 and the included binding at slot 1, found through the includes
 * table alone because there is no id table. That included binding, the superclass's content field,
 * is registered as contained. Every invalidate, pending check and execution here therefore also
 * reaches it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public class LoadingGeneratingBinding extends IncludeHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_loading_generating"}, new int[]{1}, new int[]{LayoutIds.loadingGenerating});
        // Null because no view is looked up by id; mapBindings works from the includes only.
        viewsWithIds = null;
    }

    public LoadingGeneratingBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includes, viewsWithIds));
    }

    private LoadingGeneratingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The local-field count of 1 reserves one bit for the included binding passed at slot 1.
        super(dataBindingComponent, view, 1, (LottieOverlayBinding) bindings[1]);
        this.mDirtyFlags = -1;
        // Must come before invalidateAll so the included binding's rebind requests go through this
        // binding.
        setContainedBinding(this.content);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Executed after the lock is released, so the included layout rebinds in the same pass.
        ViewDataBinding.executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is bit 1, above bit 0, which the one local field reserves.
            this.mDirtyFlags = 2;
        }
        this.content.invalidateAll();
        requestRebind();
    }
}
