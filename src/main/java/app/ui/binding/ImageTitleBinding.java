/*
 * Maps a four-slot layout onto ImageTextItemBinding: one ImageView and two TextViews, plus a root
 * ConstraintLayout that is kept privately. The root is found by tag in slot 0, and the others by
 * view id in slots 1 to 3, all through one mapBindings scan in the public constructor. After
 * construction the binding is registered on the root and marked dirty; the remaining methods only
 * clear or report that flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ImageTitleBinding extends ImageTextItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        viewsIndex.put(ResourceIds.resId2131362676, 1);
        viewsIndex.put(ResourceIds.resId2131363940, 2);
        viewsIndex.put(ResourceIds.resId2131363939, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImageTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots. An id not present in the tree leaves its slot null, and the matching superclass
        // view null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsIndex));
    }
    private ImageTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews are passed slot 3 before slot 2. This follows the parameter order of
        // ImageTextItemBinding's constructor, not the order of viewsIndex.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags goes from -1 to 1 here and a rebind is requested.
        invalidateAll();
    }
    /**
     * -1 makes hasPendingBindings() report pending work until executeBindings() resets it to 0.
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
