/*
 * Concrete ClothesBinding that maps only the layout's root into a one-slot array and keeps it as
 * rootLayout. It tracks a pending rebind in dirtyFlags, which invalidateAll sets to 1 and
 * executeBindings clears to 0.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ClothesBinding;

/** The binding of vsl_beauty_activity_vsl_clothes, the layout of VslClothesActivity. */
public class VslBeautyActivityVslClothesBindingImpl extends ClothesBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Read only as zero or non-zero, so -1 and 1 both count as pending; the constructor's
     * invalidateAll sets 1.
     */
    private long dirtyFlags = -1L;

    public VslBeautyActivityVslClothesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, the only view mapped; no includes and no ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private VslBeautyActivityVslClothesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, so the flag is already set by the time a rebind is
        // requested.
        requestRebind();
    }
}
