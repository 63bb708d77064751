/*
 * Binds a ConstraintLayout root that holds an action bar image, a content layout and a button. The
 * public constructor has mapBindings collect the views into a four-slot array, and the private one
 * hands them to ActionBarBinding, clears the root's tag and registers the binding on the root.
 * With no bound variables, the dirty flag only marks whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

public class ButtonLayoutBinding extends ActionBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps each view ID to its slot in the array mapBindings returns; slot 0 is left for the
        // root, so three IDs need an array of size 4.
        viewsWithIds.put(ResourceIds.action_bar_image, 1);
        viewsWithIds.put(ResourceIds.action_bar_content, 2);
        viewsWithIds.put(ResourceIds.action_bar_button, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set) so a new binding counts as dirty before any other call.
     */
    private long dirtyFlags = -1;
    public ButtonLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ButtonLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the button comes from slot 3, the image from 1
        // and the content layout from 2.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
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
