/*
 * Fills ContentDialogBinding from an inflated content dialog root. The static map gives each view
 * ID its slot in the array that mapBindings returns. The constructor passes slots 1 to 9 to the
 * base class and keeps slot 0 as the root layout. The dirty flag drives the rebind cycle of
 * ViewDataBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ViewIds;

public class ContentDialogBindingImpl extends ContentDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, which is non-zero, so the binding counts as pending until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        // view id -> index in the bindings array; slot 0 is the root.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.btnClose, 1);
        map.put(ViewIds.btnPositive, 2);
        map.put(ViewIds.imgAdsReward, 3);
        map.put(ViewIds.ivClose, 4);
        map.put(ViewIds.tvButton, 5);
        map.put(ViewIds.tvContent, 6);
        map.put(ViewIds.tvMessage, 7);
        map.put(ViewIds.tvNegative, 8);
        map.put(ViewIds.tvTitle, 9);
    }

    public ContentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine mapped views at 1 to 9, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ContentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters as set in the static map: slot 1 is
        // btnClose and slot 9 is tvTitle.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Setting the flag and requesting a rebind lets a later executeBindings run, which
            // sets the flag back to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
