/*
 * Binds a row of two image views and a text view under a ConstraintLayout root, resolving them in
 * one tree walk. The public constructor requests a four-slot array from mapBindings: slots 1 to 3
 * come from the ID map and slot 0 is the root. The private constructor passes the views to the
 * parent in its parameter order, then tags the root with this binding.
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
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ImageRowBinding extends ImageLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.image_label_icon, 1);
        VIEW_ID_MAP.put(ResourceIds.image_label_text, 2);
        VIEW_ID_MAP.put(ResourceIds.image_label_image, 3);
    }

    /**
     * Kept only so its layout tag can be cleared; the parent receives just the three child views.
     */
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    public ImageRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 1, so the parent's first image parameter receives the
        // image_label_image view and the second receives the image_label_icon view.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag lets DataBindingUtil.getBinding find
        // this instance from the root view.
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
