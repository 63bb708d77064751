/*
 * Binds a row whose root is a ConstraintLayout holding an icon and a name text. mapBindings fills
 * a three-slot array. Slots 1 and 2 go to the superclass, and slot 0 is kept in the private root
 * field. The constructor then clears the root's mapping tag, tags the root with this binding and
 * calls invalidateAll, which sets the dirty flag and schedules executeBindings to clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ImageTextBinding4 extends ImageTextItemBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // Icon takes slot 1 and name text slot 2, after the root in slot 0, which is why the array
        // size is 3.
        sViewsWithIds.put(ResourceIds.itemIcon, 1);
        sViewsWithIds.put(ResourceIds.itemNameText, 2);
    }

    public ImageTextBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        // The root is not passed to the superclass, so this class keeps its own reference to it.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use, so
            // a value written on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
