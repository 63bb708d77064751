/*
 * Binds a detail layout into 17 slots with mapBindings: slot 0 is the root ConstraintLayout,
 * passed up as rootLayout, slot 1 an included countdown layout held as includedFooter, and slots 2
 * to 16 views matched by id, all handed to ItemPremiumBinding. No variables are bound, so
 * invalidateAll marks this binding and the included one dirty, executeBindings clears the flag and
 * runs the included binding, and hasPendingBindings checks both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public class DetailBinding extends ItemPremiumBinding {

    /**
     * One included layout under slot 0, whose binding goes to slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps a new binding pending until the first pass; every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    static {
        // Sized 17 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
                , new String[]{"layout_banner_countdown"}
                , new int[]{1}
                , new int[]{LayoutIds.bannerCountdown});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.barrier, 2);
        sViewsWithIds.put(ResourceIds.cancel, 3);
        sViewsWithIds.put(ResourceIds.introduction, 4);
        sViewsWithIds.put(ResourceIds.nextIncentive, 5);
        sViewsWithIds.put(ResourceIds.quaternary, 6);
        sViewsWithIds.put(ResourceIds.quinary, 7);
        sViewsWithIds.put(ResourceIds.logo, 8);
        sViewsWithIds.put(ResourceIds.image, 9);
        sViewsWithIds.put(ResourceIds.navigation, 10);
        sViewsWithIds.put(ResourceIds.skip, 11);
        sViewsWithIds.put(ResourceIds.tertiary, 12);
        sViewsWithIds.put(ResourceIds.primary, 13);
        sViewsWithIds.put(ResourceIds.secondary, 14);
        sViewsWithIds.put(ResourceIds.medal, 15);
        sViewsWithIds.put(ResourceIds.actionButton, 16);
    }

    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-element array by slot and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
        );
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1; views follow the superclass parameter order, e.g. slot 8 first and
        // slot 0 fourth, so every cast must stay aligned with its slot.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[8]
                , (MaterialButton) bindings[15]
                , (MaterialButton) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[14]
                , (ImageView) bindings[3]
                , (ShapeableImageView) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (StatsBinding) bindings[1]
                , (LinearLayout) bindings[9]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[4]);
        // The superclass stored slot 0 as rootLayout; only its binding tag is cleared here.
        this.rootLayout.setTag(null);
        // Links includedFooter to this binding so its rebind requests go through this one.
        this.setContainedBinding(this.includedFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, since this class has none of its own.
        ViewDataBinding.executeBindingsOn(this.includedFooter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only once this binding's own flag is clean.
        if (this.includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding dirty; the value 2 is not tested as a bit
                // anywhere in this class.
                mDirtyFlags = 2;
        }
        // Invalidating the included binding as well lets one scheduled pass refresh both.
        this.includedFooter.invalidateAll();
        requestRebind();
    }

}
