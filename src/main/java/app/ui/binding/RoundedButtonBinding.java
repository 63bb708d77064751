package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.ResourceIds;

/**
 * Binds an action layout with a title, an icon, a rounded preview image and two buttons.
 * mapBindings fills six slots and all of them, including the root container in slot 0, go to the
 * parent constructor, so the class keeps no view field of its own. With no variables bound, the
 * overrides only set, test and clear one dirty flag.
 */
public class RoundedButtonBinding extends ActionButtonsBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 5 are found by view ID; slot 0, the container, is not listed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.actionTitle, 1);
        viewIdMap.put(ResourceIds.iconImage, 2);
        viewIdMap.put(ResourceIds.previewImage, 3);
        viewIdMap.put(ResourceIds.primaryButton, 4);
        viewIdMap.put(ResourceIds.secondaryButton, 5);
    }

    public RoundedButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 6, indices 0 to 5, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private RoundedButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (RoundedImageView) bindings[3], (TextView) bindings[1]);
        // container is the parent's field; its tag is cleared once mapping has used it.
        this.container.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit by now; this call leaves only bit 0 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No local fields are declared, so bit 0 alone marks the binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial all-ones value also counts as pending, until the first pass clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
