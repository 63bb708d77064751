/*
 * Maps a seven-slot row layout onto the UserCardBinding fields: the root in slot 0 is found by its
 * tag and slots 1 to 6 by view id. The public constructor scans the tree with mapBindings. The
 * private constructor casts each slot in the order UserCardBinding expects, clears a tag,
 * registers the binding on the root and requests a first rebind. With no variables, the dirty-flag
 * methods only track whether a rebind is still due.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class DraweeRowBinding extends UserCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the indices read in the private constructor; slot 0 is left
        // out because the root is matched by tag.
        viewsIndex.put(ResourceIds.resId2131364034, 1);
        viewsIndex.put(ResourceIds.resId2131363968, 2);
        viewsIndex.put(ResourceIds.resId2131363915, 3);
        viewsIndex.put(ResourceIds.resId2131362657, 4);
        viewsIndex.put(ResourceIds.resId2131362455, 5);
        viewsIndex.put(ResourceIds.resId2131362077, 6);
    }

    public DraweeRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six id-mapped slots. An id that is not found in the tree leaves
        // its slot null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsIndex));
    }
    private DraweeRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so any view type is accepted there. The other casts throw
        // ClassCastException on a type mismatch, while null slots pass through.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // After this call dirtyFlags is 1, because the -1 initializer has already run.
        invalidateAll();
    }
    /**
     * -1 makes hasPendingBindings() true until the first executeBindings().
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
