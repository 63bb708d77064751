/*
 * Connects a five-slot row layout to ConstraintItemBinding. A ConstraintLayout, an
 * AppCompatImageView and two TextViews are found by id, and a root ConstraintLayout is kept in a
 * private field. The public constructor fills the slot array with mapBindings. The private
 * constructor casts and hands over the four views, clears the root tag, registers the binding on
 * the root and marks it dirty. executeBindings, hasPendingBindings and invalidateAll share one
 * dirty flag under the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ImageTextRowBinding extends ConstraintItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 line up with the casts in the private constructor; slot 0 is reserved for
        // the tagged root.
        viewsIndex.put(ResourceIds.resId2131362588, 1);
        viewsIndex.put(ResourceIds.resId2131362233, 2);
        viewsIndex.put(ResourceIds.resId2131363834, 3);
        viewsIndex.put(ResourceIds.resId2131363866, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public ImageTextRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsIndex));
    }
    private ImageTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are both TextViews, so swapping them would still compile. The argument
        // order must follow the ConstraintItemBinding constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from its -1 start to 1 and schedules the first rebind.
        invalidateAll();
    }
    /**
     * Starts at -1 so that hasPendingBindings() reports pending work before executeBindings() has ever run.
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

    /**
     * Sets only bit 0 before calling requestRebind(), so the flag is already set when requestRebind() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
