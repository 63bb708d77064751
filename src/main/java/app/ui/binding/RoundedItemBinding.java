/*
 * Maps a six-slot row layout onto AvatarRowBinding: three TextViews, a FrameLayout and a rounded
 * image found by id, plus a root ConstraintLayout in slot 0. The root is passed to the superclass
 * rather than kept here. One mapBindings scan in the public constructor fills the array. The
 * private constructor casts each slot, clears a tag, registers on the root and invalidates; the
 * flag methods only record whether a rebind is still due.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class RoundedItemBinding extends AvatarRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        // The same ids appear in DraweeRowBinding's map at slots one higher (for example
        // 2131363968 is slot 2 there and slot 1 here), so each map must match its own constructor.
        viewsIndex.put(ResourceIds.resId2131363968, 1);
        viewsIndex.put(ResourceIds.resId2131363915, 2);
        viewsIndex.put(ResourceIds.resId2131362657, 3);
        viewsIndex.put(ResourceIds.resId2131362455, 4);
        viewsIndex.put(ResourceIds.resId2131362077, 5);
    }

    public RoundedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsIndex));
    }
    private RoundedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three TextViews are passed (slots 5, 2 and 1), so their order must follow the
        // AvatarRowBinding constructor. A type mismatch in any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and requests a rebind.
        invalidateAll();
    }
    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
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
