/*
 * Binds the button layout in three steps. A static table maps four view ids to slots in an array,
 * mapBindings fills that array from the inflated tree, and the private constructor casts each slot
 * into the typed fields of ButtonBinding. With no variables to bind, a binding pass only changes
 * dirtyFlags under the instance lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;

public class ButtonBindingImpl extends ButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.buttonIconView, 1);
        map.put(ViewIds.divider, 2);
        map.put(ViewIds.buttonLabelText, 3);
        map.put(ViewIds.buttonAction, 4);
    }

    public ButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: slot 0 is the root and slots 1 to 4 come from viewsWithIds; for
        // example buttonAction maps to 4, which becomes actionButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }


    private ButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the reference is stored, and setRootTag then tags the
        // root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the flag to 1 and calls requestRebind(), only after every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings() and hasPendingBindings() use.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
