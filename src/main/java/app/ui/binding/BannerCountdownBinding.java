/*
 * Binds a data-binding layout of thirteen view slots, one of which holds an included countdown
 * banner layout, and hands the found views to ItemCardBinding2. The public constructor runs
 * mapBindings once with the static include and id tables, and the private one casts each slot to
 * its view type. The binding declares no variables of its own. Each rebind therefore only clears
 * its flag and forwards to the included binding, which is also checked when pending work is
 * queried.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class BannerCountdownBinding extends ItemCardBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts BANNER_INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2L before
     * the binding is used; zero means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public BannerCountdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, BANNER_INCLUDE_INFO, VIEW_ID_MAP));
    }

    private BannerCountdownBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 matches the single included binding in slot 1; a view whose
        // type differs from its cast throws ClassCastException here.
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[10], (FrameLayout) bindings[4], (CardView) bindings[5], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[0], (TextView) bindings[9], (ImageView) bindings[2], (RoundedImageView) bindings[6], (StatsBinding) bindings[1], (LottieAnimationView) bindings[7], (LinearLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[3]);
        this.contentLayout.setTag(null);
        // Registers the included binding so its rebind requests are routed through this one.
        this.setContainedBinding(this.countdownBanner);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so an invalidation that arrives during the
            // run sets a fresh flag rather than being wiped.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.countdownBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.countdownBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L equals 1 << 1, one place above the single local field counted in the constructor.
            this.dirtyFlags = 2L;
        }
        this.countdownBanner.invalidateAll();
        this.requestRebind();
    }

    static {
        BANNER_INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(13);
        // The include sits inside the root at slot 0 and its binding fills slot 1; the ids below
        // fill slots 2 to 12.
        BANNER_INCLUDE_INFO.setIncludes(0, new String[]{"layout_banner_countdown"}, new int[]{1}, new int[]{LayoutIds.layoutBannerCountdown});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362572, 2);
        VIEW_ID_MAP.put(ResourceIds.resId2131363982, 3);
        VIEW_ID_MAP.put(ResourceIds.resId2131362128, 4);
        VIEW_ID_MAP.put(ResourceIds.resId2131362131, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131362607, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362975, 7);
        VIEW_ID_MAP.put(ResourceIds.resId2131363717, 8);
        VIEW_ID_MAP.put(ResourceIds.resId2131362297, 9);
        VIEW_ID_MAP.put(ResourceIds.resId2131362061, 10);
        VIEW_ID_MAP.put(ResourceIds.resId2131362220, 11);
        VIEW_ID_MAP.put(ResourceIds.resId2131363057, 12);
    }
}
