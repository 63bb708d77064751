/*
 * Binds a layout whose root is a ConstraintLayout holding a button and a text view. The public
 * constructor has mapBindings collect the views into a three-slot array, and the private one
 * passes slots 1 and 2 to the superclass and keeps slot 0 as the root. The binding has no
 * variables, so its only state is the dirty flag. invalidateAll sets it, requestRebind schedules
 * executeBindings, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ButtonTextBinding2 extends ButtonTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x1 and a rebind clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        sViewsWithIds.put(ResourceIds.confirmButton, 1);
        sViewsWithIds.put(ResourceIds.messageText, 2);
    }

    public ButtonTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read, so the root's tag slot is left free once the views
        // are mapped.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
