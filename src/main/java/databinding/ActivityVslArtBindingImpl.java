/*
 * The constructor finds the seventeen views in one pass, hands slots 1 to 16 to
 * ActivityVslArtBinding and keeps slot 0 as the root. After that, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the object's lock.
 * invalidateAll sets it and asks for a rebind, and executeBindings sets it back to zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.common.fitting.widget.FittingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrino.artimindchatbox.R;

/** Maps activity_vsl_art's views by id; the layout has no variables, so a rebind only clears the dirty flags. */
public class ActivityVslArtBindingImpl extends ActivityVslArtBinding {

    /**
     * Maps each layout id to its slot index. The slots must match the argument order of
     * ActivityVslArtBinding's constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fittingView, 1);
        sViewsWithIds.put(R.id.btnOriginal, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.txtWatermark, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
        sViewsWithIds.put(R.id.txtTitleFailed, 7);
        sViewsWithIds.put(R.id.txtTitleNetworkFailed, 8);
        sViewsWithIds.put(R.id.txtTitleResultCompare, 9);
        sViewsWithIds.put(R.id.rvStyles, 10);
        sViewsWithIds.put(R.id.tabCategory, 11);
        sViewsWithIds.put(R.id.vpCategory, 12);
        sViewsWithIds.put(R.id.flBannerAds, 13);
        sViewsWithIds.put(R.id.vLoading, 14);
        sViewsWithIds.put(R.id.ltvLoading, 15);
        sViewsWithIds.put(R.id.txtTitleLoading, 16);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the one bit this
     * binding uses.
     */
    private long mDirtyFlags = -1L;

    public ActivityVslArtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityVslArtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (FittingView) bindings[1],
            (TextView) bindings[2],
            (ImageView) bindings[3],
            (ImageView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[9],
            (RecyclerView) bindings[10],
            (SmartTabLayout) bindings[11],
            (ViewPager2) bindings[12],
            (FrameLayout) bindings[13],
            (View) bindings[14],
            (LottieAnimationView) bindings[15],
            (TextView) bindings[16]);
        // Slot 0 is the layout's root, so that root must be a ConstraintLayout or the cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag data binding used to find the root while mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a read in hasPendingBindings from racing this write or the reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
