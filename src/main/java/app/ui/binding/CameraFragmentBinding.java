/*
 * Binds a camera screen layout to its view references and to one included result layout, and
 * tracks whether a rebind is pending. The public constructor maps the inflated tree into a
 * seven-slot array. The private one casts each slot into the superclass fields, tags the root and
 * invalidates everything. Pending state lives in two places, dirtyFlags and the included binding,
 * and invalidateAll(), hasPendingBindings() and executeBindings() each act on both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class CameraFragmentBinding extends CameraBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include inside the slot-0 view; its binding lands in slot 1 and is later
        // cast to ConstraintItemBinding.
        sIncludes.setIncludes(0, new String[]{"layout_camerax_result"},
                new int[]{1}, new int[]{LayoutIds.cameraxResult});


        // Maps view IDs to slots 2 through 6; slot 0 is the root and slot 1 the include, so
        // mapBindings needs all 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.previewView, 2);
        sViewsWithIds.put(ResourceIds.cameraControls, 3);
        sViewsWithIds.put(ResourceIds.cameraHint, 4);
        sViewsWithIds.put(ResourceIds.primaryButton, 5);
        sViewsWithIds.put(ResourceIds.secondaryButton, 6);
    }

    private long dirtyFlags = -1L;

    public CameraFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private CameraFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageButton) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ImageButton) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[4]
                , (PreviewView) bindings[2]
                , (ConstraintItemBinding) bindings[1]
        );
        this.topBar.setTag(null);
        // Registers the included binding as a child of this one before the first invalidateAll()
        // reaches it.
        setContainedBinding(this.effectFilter);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears its own flags first and then runs the included binding's pending work, since
        // nothing else is written here.
        ViewDataBinding.executeBindingsOn(effectFilter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding is dirty.
        if (effectFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 here rather than 1. hasPendingBindings() treats any nonzero value as pending.
            dirtyFlags = 2;
        }
        // Resets the included binding before requestRebind() runs for this one.
        effectFilter.invalidateAll();
        requestRebind();
    }
}
