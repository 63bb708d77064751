/*
 * Binds a list item whose root is a LinearLayout holding a divider, a drawee image and a name
 * text. mapBindings fills a four-slot array with the root in slot 0 and the ids in slots 1 to 3.
 * The private constructor passes those slots to the superclass in its own parameter order. As in
 * the other bindings, the dirty flag is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class DraweeItemBinding extends ItemListBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;

    static {
        // Slot indexes 1 to 3; together with the root they give the array size of 4 used below.
        sViewsWithIds.put(ResourceIds.dividerView, 1);
        sViewsWithIds.put(ResourceIds.draweeImage, 2);
        sViewsWithIds.put(ResourceIds.itemNameText, 3);
    }

    public DraweeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DraweeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The superclass takes the image first (slot 2), then the root LinearLayout (slot 0),
            // the name text (slot 3) and the divider (slot 1), so its order differs from the slot
            // order.
            super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
        );
        // Clears the tag on the container field so no tag read during mapping stays on that view.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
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
