/*
 * Data-binding class for the editor panel layout. One mapBindings walk fills a 21-slot array, and
 * the private constructor casts each slot to the view type the superclass expects, binding the
 * included shimmer layout through ShimmerLoadingBinding2. After clearing layout tags and
 * registering itself on the root, it requests a first pass; since the layout binds no expressions,
 * executeBindings only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ResourceIds;

public class EditorPanelBinding2 extends MainLayoutBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * ID-to-slot table for the children found by ID. Slots 2 to 20 come from here; slot 0 is the
     * tagged root and slot 1 is filled from its layout tag, which is why 1 has no entry. The array
     * size 21 must stay one past the largest slot, or mapBindings has no room for slot 20.
     */
    @Nullable private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.shimmerLoadingInclude, 2);
        viewIdMap.put(ResourceIds.editorOptionsLayout, 3);
        viewIdMap.put(ResourceIds.editorIconImage, 4);
        viewIdMap.put(ResourceIds.messageText, 5);
        viewIdMap.put(ResourceIds.editorActionImage, 6);
        viewIdMap.put(ResourceIds.previewImage, 7);
        viewIdMap.put(ResourceIds.editorDividerView, 8);
        viewIdMap.put(ResourceIds.titleText, 9);
        viewIdMap.put(ResourceIds.imageRowLayout, 10);
        viewIdMap.put(ResourceIds.rowImage1, 11);
        viewIdMap.put(ResourceIds.rowImage2, 12);
        viewIdMap.put(ResourceIds.rowImage5, 13);
        viewIdMap.put(ResourceIds.rowImage4, 14);
        viewIdMap.put(ResourceIds.rowImage3, 15);
        viewIdMap.put(ResourceIds.editorOverlayFrame, 16);
        viewIdMap.put(ResourceIds.editorCloseImage, 17);
        viewIdMap.put(ResourceIds.editorLabelText, 18);
        viewIdMap.put(ResourceIds.editorFrame, 19);
        viewIdMap.put(ResourceIds.editorBottomView, 20);
    }

    /**
     * All bits are set at start, so a binding is reported pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    public EditorPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }

    private EditorPanelBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[2] holds an optional included layout, bound only when present
        super(bindingComponent, root, 0, (FrameLayout) bindings[19], (ConstraintLayout) bindings[0], (FrameLayout) bindings[16], (FrameLayout) bindings[1], (ImageView) bindings[4], (ShapeableImageView) bindings[7], (ImageView) bindings[17], (ImageView) bindings[6], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[13], bindings[2] != null ? ShimmerLoadingBinding2.bind((View) bindings[2]) : null, (LinearLayout) bindings[10], (LinearLayout) bindings[3], (TextView) bindings[9], (TextView) bindings[18], (MaterialTextView) bindings[5], (View) bindings[20], (View) bindings[8]);
        this.rootConstraint.setTag(null);
        // Two layout tags are cleared here, on the root and on frameThree. mapBindings had
        // already read both in the calling constructor.
        this.frameThree.setTag(null);
        // Stores this binding on the root view so the data-binding lookups from a view can return
        // it.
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
        // Called after the lock is released, so the monitor is not held while the framework
        // schedules the pass.
        requestRebind();
    }
}
