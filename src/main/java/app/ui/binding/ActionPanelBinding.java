/*
 * Binds an inflated view tree to the fields of PlayerControlsBinding. The public constructor has
 * ViewDataBinding.mapBindings walk the tree into a 15-slot array, and viewsWithIds tells it which
 * slot each id-bearing view goes to. The private constructor then casts those slots into the views
 * the superclass holds. A single dirty-flag field, read and written only under this object's lock,
 * records whether a rebind is pending: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public class ActionPanelBinding extends PlayerControlsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Id-to-slot table for mapBindings covering slots 2 to 14; slot 0 is the root and slot 1 has
     * no entry here.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Pending-work bits; 0 means nothing is left to rebind.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.resId2131362437, 2);
        viewsWithIds.put(ResourceIds.resId2131363982, 3);
        viewsWithIds.put(ResourceIds.resId2131362583, 4);
        viewsWithIds.put(ResourceIds.resId2131364064, 5);
        viewsWithIds.put(ResourceIds.resId2131362532, 6);
        viewsWithIds.put(ResourceIds.resId2131362657, 7);
        viewsWithIds.put(ResourceIds.resId2131364085, 8);
        viewsWithIds.put(ResourceIds.resId2131362221, 9);
        viewsWithIds.put(ResourceIds.resId2131362704, 10);
        viewsWithIds.put(ResourceIds.resId2131362051, 11);
        viewsWithIds.put(ResourceIds.resId2131362492, 12);
        viewsWithIds.put(ResourceIds.resId2131362648, 13);
        viewsWithIds.put(ResourceIds.resId2131362055, 14);
    }

    public ActionPanelBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 15 is one more than the highest slot used below, 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, includes, viewsWithIds));
    }

    private ActionPanelBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 11 is
        // the first view argument and slot 1 the fifth. Each cast must match the view at that
        // slot, or construction fails with a ClassCastException.
        super(dataBindingComponent, view, 0, (AppCompatImageView) bindings[11], (MaterialButton) bindings[14], (ConstraintLayout) bindings[9], (View) bindings[2], (FrameLayout) bindings[1], (Group) bindings[12], (ConstraintLayout) bindings[6], (ImageView) bindings[4], (AppCompatImageView) bindings[13], (SimpleDraweeView) bindings[7], (ImageView) bindings[10], (TextView) bindings[3], (View) bindings[5], (View) bindings[8]);
        // All bits are set until invalidateAll below replaces the value with 1.
        this.mDirtyFlags = -1;
        this.container.setTag(null);


        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later; this is
        // done before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, since this binding has no variables or included bindings to
            // update.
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
        // Runs after the lock is released and schedules executeBindings instead of calling it
        // directly.
        requestRebind();
    }
}
