/*
 * Binds a 5-slot view tree to the RadioItemBinding2 fields. Unlike the sibling bindings, it keeps
 * no root field of its own and passes slot 0 to the superclass, which exposes it as root. A
 * lock-guarded flag marks a pending rebind, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.makeramen.roundedimageview.RoundedImageView;

public class RadioOptionBinding extends RadioItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 1 to 4 come from these ids; slot 0 is the root view itself.
        sparseIntArray.put(ResourceIds.optionOverlay, 1);
        viewsWithIds.put(ResourceIds.resId2131362637, 2);
        viewsWithIds.put(ResourceIds.resId2131363796, 3);
        viewsWithIds.put(ResourceIds.radioButton, 4);
    }

    public RadioOptionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewsWithIds));
    }

    private RadioOptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, is passed as the first view, and the rest follow the superclass order
        // 2, 4, 3, 1. Each cast must match its slot.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (RoundedImageView) bindings[2], (AppCompatRadioButton) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the root's tag through the superclass field, since this class has no local root
        // field.
        this.root.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
