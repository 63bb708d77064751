/*
 * Binds a result screen layout through an 18-slot array: thirteen views come by ID, slots 0 to 2
 * hold the root and two cards, and slots 3 and 4 hold the bindings of two included layouts. Both
 * included bindings are children of this one, so invalidateAll, hasPendingBindings and
 * executeBindings first handle this binding's own flag and then forward to both children in the
 * same order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class ResultScreenBinding2 extends DetailScreenBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    static {
        includedLayouts = new IncludedLayouts(18);
        // Slot 1 hosts one include whose binding goes to slot 3; the next call does the same for
        // slot 2 and slot 4.
        includedLayouts.setIncludes(1, new String[]{"view_generate_error"}, new int[]{3}, new int[]{LayoutIds.view_generate_error});
        includedLayouts.setIncludes(2, new String[]{"view_unlock_result"}, new int[]{4}, new int[]{LayoutIds.view_unlock_result});
    }

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 5 to 17 are found by view ID; slots 0 to 4 are not listed here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.resultThumbnail, 5);
        viewIdMap.put(ResourceIds.previewImage, 6);
        viewIdMap.put(ResourceIds.resultOverlay, 7);
        viewIdMap.put(ResourceIds.resultContent, 8);
        viewIdMap.put(ResourceIds.resultIcon, 9);
        viewIdMap.put(ResourceIds.resultTopIcon, 10);
        viewIdMap.put(ResourceIds.resultGroup, 11);
        viewIdMap.put(ResourceIds.resultSideIcon, 12);
        viewIdMap.put(ResourceIds.resultCaption, 13);
        viewIdMap.put(ResourceIds.resultLabel, 14);
        viewIdMap.put(ResourceIds.resultHeading, 15);
        viewIdMap.put(ResourceIds.resultPrimaryButton, 16);
        viewIdMap.put(ResourceIds.resultSecondaryButton, 17);
    }

    public ResultScreenBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private ResultScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, which puts the whole-binding dirty bit at 1L << 2 = 0x4.
        // Slots 3 and 4 are cast to the included bindings' types, and slot 7 is passed as a plain
        // View.
        super(bindingComponent, root, 2, (TextView) bindings[15], (AppCompatImageView) bindings[10], (MaterialButton) bindings[16],
                (MaterialButton) bindings[17], (TextView) bindings[14], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8],
                (CardView) bindings[2], (CardView) bindings[1], (Group) bindings[11], (RoundedImageView) bindings[5],
                (AppCompatImageView) bindings[12], (SimpleDraweeView) bindings[6], (ImageView) bindings[9], (TextView) bindings[13],
                (LinearTextBinding2) bindings[3], (View) bindings[7], (ButtonRowBinding) bindings[4]);
        // The root container and both cards had their tags used for mapping; the tags are cleared
        // now that mapping is done.
        this.topContainer.setTag(null);
        this.topCard.setTag(null);
        this.bottomCard.setTag(null);
        // Both includes become children, so their rebind requests go through this binding.
        setContainedBinding(this.includedBar);
        setContainedBinding(this.includedSlider);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0 and 1 belong to the two local fields; bit 2 marks the whole binding dirty.
            dirtyFlags = 0x4L;
        }
        // Each child is invalidated as well, or its views would keep stale content after a full
        // rebind.
        includedBar.invalidateAll();
        includedSlider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes this binding report pending; the second child is
        // checked only when the first has none.
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        if (includedSlider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The children run inside this binding's pass, after its own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.includedBar);
        ViewDataBinding.executeBindingsOn(this.includedSlider);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
