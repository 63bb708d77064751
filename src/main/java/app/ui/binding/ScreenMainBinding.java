/*
 * Binds the main tab screen, which has two data-bound includes: a countdown banner in the root and
 * a native ad shimmer inside a FrameLayout. mapBindings uses sIncludes and sViewsWithIds to fill
 * 21 slots. The private constructor passes them all to MainTabsBinding and registers the two
 * nested bindings as children. The dirty-flag methods handle this binding's own flag first, then
 * forward to those children. No separate root field is kept; slot 0 goes to the superclass like
 * the other views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class ScreenMainBinding extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 matches the slot count given to mapBindings. Slots 2 and 3 are reserved for the two
        // includes, and the id map fills slots 4 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        String[] includedLayouts0 = new String[] {"layout_banner_countdown"};
        int[] includeIds0 = new int[] {2};
        int[] layoutIds0 = new int[] {LayoutIds.layout_banner_countdown};
        // Index 0 is the root, so the banner include sits directly in the root layout and its
        // binding lands in slot 2.
        sIncludes.setIncludes(0, includedLayouts0, includeIds0, layoutIds0);
        String[] includedLayouts1 = new String[] {"custom_native_shimmer_result"};
        int[] includeIds1 = new int[] {3};
        int[] layoutIds1 = new int[] {LayoutIds.custom_native_shimmer_result};
        // Index 1 is the FrameLayout in slot 1; the binding for the include inside it lands in
        // slot 3.
        sIncludes.setIncludes(1, includedLayouts1, includeIds1, layoutIds1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362196, 4);
        sViewsWithIds.put(ResourceIds.resId2131362572, 5);
        sViewsWithIds.put(ResourceIds.resId2131363697, 6);
        sViewsWithIds.put(ResourceIds.resId2131363648, 7);
        sViewsWithIds.put(ResourceIds.resId2131363651, 8);
        sViewsWithIds.put(ResourceIds.resId2131363653, 9);
        sViewsWithIds.put(ResourceIds.resId2131362207, 10);
        sViewsWithIds.put(ResourceIds.resId2131362223, 11);
        sViewsWithIds.put(ResourceIds.resId2131364114, 12);
        sViewsWithIds.put(ResourceIds.resId2131362231, 13);
        sViewsWithIds.put(ResourceIds.resId2131364080, 14);
        sViewsWithIds.put(ResourceIds.resId2131362255, 15);
        sViewsWithIds.put(ResourceIds.resId2131363698, 16);
        sViewsWithIds.put(ResourceIds.resId2131362627, 17);
        sViewsWithIds.put(ResourceIds.resId2131363480, 18);
        sViewsWithIds.put(ResourceIds.resId2131362155, 19);
        sViewsWithIds.put(ResourceIds.resId2131363085, 20);
    }

    public ScreenMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 21, sIncludes, sViewsWithIds));
    }
    private ScreenMainBinding(DataBindingComponent component, View root, Object[] viewBindings) {
        // The local field count 2 matches the two included bindings. Each cast must match the view
        // class in the layout, or construction throws ClassCastException.
        super(component, root, 2
            , (ConstraintLayout) viewBindings[19]
            , (ConstraintLayout) viewBindings[4]
            , (ScrollView) viewBindings[10]
            , (ConstraintLayout) viewBindings[11]
            , (ConstraintLayout) viewBindings[0]
            , (ConstraintLayout) viewBindings[13]
            , (ConstraintLayout) viewBindings[15]
            , (NativeAdBinding) viewBindings[3]
            , (FrameLayout) viewBindings[1]
            , (ImageView) viewBindings[5]
            , (ImageView) viewBindings[17]
            , (StatsBinding) viewBindings[2]
            , (LottieAnimationView) viewBindings[20]
            , (RecyclerView) viewBindings[18]
            , (TabLayout) viewBindings[7]
            , (TabItem) viewBindings[8]
            , (TabItem) viewBindings[9]
            , (TextView) viewBindings[6]
            , (TextView) viewBindings[16]
            , (View) viewBindings[14]
            , (ViewPager2) viewBindings[12]
            );
        this.sectionOneLayout.setTag(null);
        // Registers the native ad include as a child binding of this one; the stats include is
        // registered the same way below.
        setContainedBinding(this.nativeAd);
        this.adContainer.setTag(null);
        setContainedBinding(this.stats);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, just above bits 0 and 1, which are reserved by the two local
                // fields.
                mDirtyFlags = 0x4L;
        }
        stats.invalidateAll();
        nativeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first, then stats, then nativeAd, returning true at
        // the first one that has work.
        if (stats.hasPendingBindings()) {
            return true;
        }
        if (nativeAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Forwards to the children in the same order as invalidateAll, stats first.
        executeBindingsOn(stats);
        executeBindingsOn(nativeAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
