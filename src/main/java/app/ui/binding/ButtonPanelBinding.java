/*
 * Binds an inflated view tree to the ButtonImageBinding fields. mapBindings fills a 5-slot array,
 * slot 0 with the root LinearLayout and slots 1 to 4 with the views whose ids viewsWithIds lists.
 * The private constructor hands slots 1 to 4 to the superclass in slot order. A lock-guarded dirty
 * flag tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ButtonPanelBinding extends ButtonImageBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Nonzero while a rebind is pending; guarded by synchronized (this).
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.resId2131362078, 1);
        viewsWithIds.put(ResourceIds.resId2131362171, 2);
        viewsWithIds.put(ResourceIds.resId2131362615, 3);
        viewsWithIds.put(ResourceIds.resId2131363962, 4);
    }

    public ButtonPanelBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type at its slot; a mismatch throws ClassCastException
        // during construction.
        super(dataBindingComponent, view, 0, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        // Starts with every bit set; invalidateAll below stores the working value, 1.
        this.mDirtyFlags = -1;

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, clearing the flag is all a rebind does.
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
        // Called outside the lock; it schedules executeBindings rather than running it at once.
        requestRebind();
    }
}
