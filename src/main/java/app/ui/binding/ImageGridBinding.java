/*
 * Data-binding class for a grid item layout with a ConstraintLayout root, several images, a row of
 * five images, texts and two plain views. mapBindings walks the tree once into a 16-slot array;
 * the constructor casts each slot for the superclass, clears the root's layout tag, registers the
 * binding on the root and requests a first pass, which only resets the dirty flags since nothing
 * is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ResourceIds;

public class ImageGridBinding extends GridItemBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 15. The row images are entered as rowImage1, 2, 5, 4, 3 in slots 11 to 15, and
     * the constructor reads slots 11, 12, 15, 14, 13, so the superclass receives them as rowImage1
     * through rowImage5 in order.
     */
    @Nullable private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.gridTopView, 1);
        viewIdMap.put(ResourceIds.messageText, 2);
        viewIdMap.put(ResourceIds.gridIconImage, 3);
        viewIdMap.put(ResourceIds.gridSecondIconImage, 4);
        viewIdMap.put(ResourceIds.gridBottomView, 5);
        viewIdMap.put(ResourceIds.previewImage, 6);
        viewIdMap.put(ResourceIds.gridCaptionText, 7);
        viewIdMap.put(ResourceIds.gridBadgeImage, 8);
        viewIdMap.put(ResourceIds.gridLabelText, 9);
        viewIdMap.put(ResourceIds.imageRowLayout, 10);
        viewIdMap.put(ResourceIds.rowImage1, 11);
        viewIdMap.put(ResourceIds.rowImage2, 12);
        viewIdMap.put(ResourceIds.rowImage5, 13);
        viewIdMap.put(ResourceIds.rowImage4, 14);
        viewIdMap.put(ResourceIds.rowImage3, 15);
    }

    /**
     * Nonzero from the start, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts read by position, so changing a slot number in the table above requires the
        // matching index here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[4], (ShapeableImageView) bindings[6], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[8], (LinearLayout) bindings[10], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[2], (View) bindings[5], (View) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
