/*
 * Binds a dialog-style ConstraintLayout root with an image, two texts, a button row and two
 * buttons, passing them to DialogBinding after mapBindings fills a seven-slot array from the root.
 * The constructor clears the root's tag, registers the binding on it and calls invalidateAll,
 * which sets the dirty flag and schedules a rebind through requestRebind. With no variables,
 * executeBindings only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

public class ButtonsPanelBinding extends DialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Six IDs fill slots 1 to 6, so with the root at slot 0 the array size passed to
        // mapBindings is 7.
        viewsWithIds.put(ResourceIds.dialog_image, 1);
        viewsWithIds.put(ResourceIds.primary_text, 2);
        viewsWithIds.put(ResourceIds.secondary_text, 3);
        viewsWithIds.put(ResourceIds.dialog_buttons_layout, 4);
        viewsWithIds.put(ResourceIds.dialog_button_primary, 5);
        viewsWithIds.put(ResourceIds.dialog_button_secondary, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public ButtonsPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ButtonsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The secondary button (slot 6) precedes the primary (slot 5), and the secondary text
        // (slot 3) precedes the primary text (slot 2), matching DialogBinding's parameter order.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
