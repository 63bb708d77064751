/*
 * Binds a ConstraintLayout-rooted layout to six child views and hands them to PaywallBinding. The
 * public constructor has mapBindings walk the view tree into a seven-slot array. The private
 * constructor casts those slots into the superclass fields, then invalidateAll schedules a rebind.
 * No variables are bound, so executeBindings only clears the dirty flag that hasPendingBindings
 * reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.ResourceIds;

public class ActionButtonBinding extends PaywallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id maps to its slot in the bindings array; slot 0 is the root, so the six ids fill
        // slots 1 to 6.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.topImage, 1);
        viewIds.put(ResourceIds.secondaryImage, 2);
        viewIds.put(ResourceIds.titleText, 3);
        viewIds.put(ResourceIds.descriptionText, 4);
        viewIds.put(ResourceIds.actionButton, 5);
        viewIds.put(ResourceIds.guideline, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ActionButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The length 7 is one root slot plus the six mapped ids; a view not found in the tree
        // leaves its slot null.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing; slots are passed in the
        // superclass parameter order, not in slot order.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[5], (AppCompatTextView) bindings[4], (Guideline) bindings[6], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, so it does not linger on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the next frame runs executeBindings once, which resets the flag to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
