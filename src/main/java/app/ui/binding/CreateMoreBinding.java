/*
 * Binds an inflated view tree, including two nested layouts, to the ListItemBinding fields.
 * mapBindings fills a 10-slot array: slots 3 and 4 become bindings of the layouts included under
 * the root, slots 1 and 2 are wrapped by their own bind methods, and the remaining slots come from
 * viewsWithIds. The two included bindings are registered as contained bindings. Invalidation,
 * pending checks and execution therefore pass down to them after this binding handles its own
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class CreateMoreBinding extends ListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The total slot count is 10. setIncludes on slot 0 records that the root holds the two
        // named layouts at slots 3 and 4, matched in order to the layout ids given.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_create_more_result", "layout_banner_countdown"}, new int[]{3, 4}, new int[]{LayoutIds.createMoreResult, LayoutIds.bannerCountdown});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.resId2131362533, 1);
        viewsWithIds.put(ResourceIds.resId2131362530, 2);
        viewsWithIds.put(ResourceIds.resId2131362196, 5);
        viewsWithIds.put(ResourceIds.resId2131362572, 6);
        viewsWithIds.put(ResourceIds.resId2131363697, 7);
        viewsWithIds.put(ResourceIds.resId2131364081, 8);
        viewsWithIds.put(ResourceIds.resId2131363762, 9);
    }

    public CreateMoreBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includes, viewsWithIds));
    }

    private CreateMoreBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The local-field count of 2 covers the two included bindings. Slots 1 and 2 are wrapped
        // only when present and give null otherwise. Slots 3 and 4 already hold binding objects
        // made by mapBindings, so they are cast rather than bound.
        super(dataBindingComponent, view, 2, (ConstraintLayout) bindings[5], bindings[2] == null ? null : RecyclerViewBinding.bind((View) bindings[2]), bindings[1] == null ? null : SliderScreenBinding2.bind((View) bindings[1]), (ImageView) bindings[6], (ScreenListBinding) bindings[3], (StatsBinding) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (View) bindings[8]);
        this.mDirtyFlags = -1;
        // Links the included bindings to this one before invalidateAll runs, so their own rebind
        // requests go through this binding.
        setContainedBinding(this.body);
        setContainedBinding(this.toolbar);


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
        // Child bindings run after the flag is cleared and outside the lock, so their pending work
        // is done in the same pass.
        ViewDataBinding.executeBindingsOn(this.body);
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock; a pending change in either included layout also counts
        // as pending here.
        if (this.body.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 is bit 2, one above the two bits (values 1 and 2) that the local-field
            // count of 2 reserves for the included bindings.
            this.mDirtyFlags = 4;
        }
        // Each included binding is invalidated too, so a full rebind also refreshes the nested
        // layouts.
        this.body.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
