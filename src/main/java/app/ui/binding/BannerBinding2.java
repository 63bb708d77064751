/*
 * Binds a banner layout that holds one included countdown layout. ViewDataBinding.mapBindings
 * fills a 19-slot array using the static tables, and the private constructor casts each slot to
 * its field type for the superclass. Slot 0 is the root and slot 1 the included binding.
 * mDirtyFlags records whether a rebind is pending, and each rebind, pending check and invalidation
 * is also forwarded to the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class BannerBinding2 extends ProfileCardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size matches the 19 slots passed to mapBindings, and setIncludes with index 0 places
        // the include as a child of the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Name, slot and layout id at the same array index belong together. Slot 1 is what the
        // constructor casts to StatsBinding.
        sIncludes.setIncludes(0, new String[] {"layout_banner_countdown"}, new int[] {1}, new int[] {LayoutIds.bannerCountdown});
        // Each id gets a fixed slot from 2 to 18 that the private constructor casts by number, so
        // a change here needs the matching cast changed too; bannerButton at slot 18 becomes the
        // first argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentLayout, 2);
        sViewsWithIds.put(ResourceIds.backgroundImage, 3);
        sViewsWithIds.put(ResourceIds.headlineText, 4);
        sViewsWithIds.put(ResourceIds.infoLayout, 5);
        sViewsWithIds.put(ResourceIds.avatarImage, 6);
        sViewsWithIds.put(ResourceIds.overlayView, 7);
        sViewsWithIds.put(ResourceIds.messageText, 8);
        sViewsWithIds.put(ResourceIds.badgeImage, 9);
        sViewsWithIds.put(ResourceIds.subheadText, 10);
        sViewsWithIds.put(ResourceIds.featureGroup, 11);
        sViewsWithIds.put(ResourceIds.featuresLayout, 12);
        sViewsWithIds.put(ResourceIds.iconImage1, 13);
        sViewsWithIds.put(ResourceIds.iconImage2, 14);
        sViewsWithIds.put(ResourceIds.iconImage5, 15);
        sViewsWithIds.put(ResourceIds.iconImage4, 16);
        sViewsWithIds.put(ResourceIds.iconImage3, 17);
        sViewsWithIds.put(ResourceIds.bannerButton, 18);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it before returning;
     * any nonzero value counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[11]
            , (ImageView) bindings[3]
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (StatsBinding) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[2]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[4]
            , (View) bindings[7]
            );
        this.contentLayout.setTag(null);
        // Marks includedBinding as contained, so its rebinds are driven from this binding.
        setContainedBinding(layoutSaleCountdown);
        // Stores this binding as the root's tag so it can be found from the view later, then
        // invalidateAll sets the flags and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Flags are cleared under the lock before the included binding runs, so an
                // invalidation arriving during execution stays set for the next rebind.
                mDirtyFlags = 0x0L;
        }
        ViewDataBinding.executeBindingsOn(layoutSaleCountdown);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending here even when this binding's
        // own flags are zero.
        if (layoutSaleCountdown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        layoutSaleCountdown.invalidateAll();
        requestRebind();
    }
}
