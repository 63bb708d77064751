/*
 * Concrete binding for a row layout with an icon, a label, a badge icon and a divider; it maps the
 * inflated tree into five slots and passes them to BadgeItemBinding. The layout has no bound
 * variables, so the dirty-flag methods only track whether the pending rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

public class IconRowBinding2 extends BadgeItemBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;

    public IconRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. Slots one to four come from the view IDs registered
        // in the static block. Slot zero is not listed in viewIds and is the one cast to
        // ConstraintLayout below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private IconRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: badgeIcon is registered at 3, so bindings[3] is
        // the first argument, while rowIcon at 1 comes third.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (TextView) bindings[2], (View) bindings[4]);
        this.container.setTag(null);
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
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIds.put(ResourceIds.rowIcon, 1);
        viewIds.put(ResourceIds.rowText, 2);
        viewIds.put(ResourceIds.badgeIcon, 3);
        viewIds.put(ResourceIds.rowDivider, 4);
    }
}
