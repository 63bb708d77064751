/*
 * Binds a ten-slot layout onto DividedListItemBinding: two ConstraintLayouts, a FrameLayout, three
 * TextViews and three plain Views, with the root ConstraintLayout kept privately. Slots 0 and 1
 * are found by tag and slots 2 to 9 by id in a single mapBindings pass. The private constructor
 * casts the slots in the superclass's parameter order, clears two tags, registers on the root and
 * marks the binding dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ProgressStepsBinding extends DividedListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        // Slot numbers 2 to 9 must match the indices in the private constructor; slots 0 and 1 are
        // absent because those views carry binding tags.
        viewsIndex.put(ResourceIds.resId2131363754, 2);
        viewsIndex.put(ResourceIds.resId2131363755, 3);
        viewsIndex.put(ResourceIds.resId2131362258, 4);
        viewsIndex.put(ResourceIds.resId2131364069, 5);
        viewsIndex.put(ResourceIds.resId2131364070, 6);
        viewsIndex.put(ResourceIds.resId2131364071, 7);
        viewsIndex.put(ResourceIds.resId2131363738, 8);
        viewsIndex.put(ResourceIds.resId2131362234, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public ProgressStepsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: two matched by tag plus eight matched by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsIndex));
    }
    private ProgressStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 7 are cast only to View, so any view type fits there. The three TextViews
        // from slots 8, 2 and 3 share a type, so their order must follow the
        // DividedListItemBinding constructor exactly.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.container.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // dirtyFlags moves from -1 to 1, and a first rebind is requested.
        invalidateAll();
    }
    /**
     * -1 means every bit is dirty until executeBindings() sets the flags to 0.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
