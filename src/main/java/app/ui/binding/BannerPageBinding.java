/*
 * Binds one layout's views into 24 slots with mapBindings and hands them to CropScreenBinding3.
 * Slot 0 is the root, slot 1 an included countdown layout kept as includedFooter, and slots 2 to
 * 23 are views matched by id. No variables are bound, so the only state is mDirtyFlags:
 * invalidateAll sets it and schedules a pass, executeBindings clears it and forwards to the
 * included binding, and hasPendingBindings reports it together with the included binding's state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elvalia.croppylib.cropview.CropView;

public class BannerPageBinding extends CropScreenBinding3 {

    /**
     * Records that the layout under slot 0 includes one child layout, whose binding lands in slot
     * 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so a new binding reports pending work before the first pass; read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout7;

    static {
        // The size 24 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0
                , new String[]{"layout_banner_countdown"}
                , new int[]{1}
                , new int[]{LayoutIds.bannerCountdown});
        // Each id maps to a slot, and that slot must agree with the cast at the same index in the
        // private constructor, or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentLayout, 2);
        sViewsWithIds.put(ResourceIds.cancel, 3);
        sViewsWithIds.put(ResourceIds.date, 4);
        sViewsWithIds.put(ResourceIds.previewImage, 5);
        sViewsWithIds.put(ResourceIds.showBuffer, 6);
        sViewsWithIds.put(ResourceIds.bottomCard, 7);
        sViewsWithIds.put(ResourceIds.periodSelector, 8);
        sViewsWithIds.put(ResourceIds.editor, 9);
        sViewsWithIds.put(ResourceIds.actionText, 10);
        sViewsWithIds.put(ResourceIds.periodsLayout, 11);
        sViewsWithIds.put(ResourceIds.day, 12);
        sViewsWithIds.put(ResourceIds.week, 13);
        sViewsWithIds.put(ResourceIds.month, 14);
        sViewsWithIds.put(ResourceIds.year, 15);
        sViewsWithIds.put(ResourceIds.timerLayout, 16);
        sViewsWithIds.put(ResourceIds.tracker, 17);
        sViewsWithIds.put(ResourceIds.timer, 18);
        sViewsWithIds.put(ResourceIds.timerSurface, 19);
        sViewsWithIds.put(ResourceIds.topLeftSurface, 20);
        sViewsWithIds.put(ResourceIds.topRightSurface, 21);
        sViewsWithIds.put(ResourceIds.videoSurface, 22);
        sViewsWithIds.put(ResourceIds.watermark, 23);
    }

    public BannerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 24 views indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds)
        );
    }

    private BannerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; views follow the superclass parameter order, not slot
        // order, e.g. slot 10 comes first and slot 1 is cast to StatsBinding.
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (CardView) bindings[7]
                , (CropView) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[21]
                , (CardView) bindings[17]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[20]
                , (ImageView) bindings[22]
                , (SimpleDraweeView) bindings[18]
                , (StatsBinding) bindings[1]
                , (LottieAnimationView) bindings[19]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[23]);
        // Marks includedFooter as contained in this binding, so its rebind requests are routed
        // through this one.
        this.setContainedBinding(this.includedFooter);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout.
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Cleared under the lock before any work, so an invalidate arriving after this
                // point counts as new work.
                mDirtyFlags = 0;
        }
        // With no variables of its own, a pass only runs the included binding's pending work.
        ViewDataBinding.executeBindingsOn(this.includedFooter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding dirty; hasPendingBindings only tests for
                // nonzero.
                mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so the one scheduled pass refreshes it as well.
        this.includedFooter.invalidateAll();
        requestRebind();
    }

}
