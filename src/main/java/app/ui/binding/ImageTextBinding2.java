/*
 * Concrete binding for a layout with an icon and four text views inside a root LinearLayout. It
 * resolves them into six slots with mapBindings, hands five to SummaryBinding and keeps the root
 * itself. With no bound variables, rebinding only flips a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

public class ImageTextBinding2 extends SummaryBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true before the first executeBindings;
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ImageTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: viewIds places iconImage, headerText, bodyText, detailText and noteText at
        // one to five, and slot zero is the LinearLayout kept as rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // headerText sits at slot 2 but is passed last, after the TextViews from slots 3, 4 and 5,
        // so this mapping must change together with viewIds.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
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
        viewIds.put(ResourceIds.iconImage, 1);
        viewIds.put(ResourceIds.headerText, 2);
        viewIds.put(ResourceIds.bodyText, 3);
        viewIds.put(ResourceIds.detailText, 4);
        viewIds.put(ResourceIds.noteText, 5);
    }
}
