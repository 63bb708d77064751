/*
 * Concrete data binding for a tabbed screen layout with two included layouts and seventeen views
 * mapped by id. The static tables tell mapBindings where to put each view or nested binding in a
 * 21-slot array, and the constructor passes those slots to its superclass in the order it expects.
 * Two nested bindings are linked to this one, so executeBindings, hasPendingBindings and
 * invalidateAll each forward to them after handling this binding's own dirty flags. Those flags
 * are read and written under this object's lock.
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

public class TabbedContentBinding extends FullScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray indexedViewIds;

    static {
        // Sized for the same 21 slots that mapBindings fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        // Inside the view in slot 0, the include tagged layout_banner_countdown becomes a nested
        // binding stored in slot 2.
        includedLayouts.setIncludes(
            0,
            new String[] {"layout_banner_countdown"},
            new int[] {2},
            new int[] {LayoutIds.layout_banner_countdown}
        );
        // Inside the view in slot 1, the include tagged custom_native_shimmer_result becomes a
        // nested binding stored in slot 3.
        includedLayouts.setIncludes(
            1,
            new String[] {"custom_native_shimmer_result"},
            new int[] {3},
            new int[] {LayoutIds.custom_native_shimmer_result}
        );
        indexedViewIds = new SparseIntArray();
        // Slots 4 to 20 come from ids; slots 0 to 3 are filled from tags and includes, so no id
        // appears here twice.
        indexedViewIds.put(ResourceIds.topBarLayout, 4);
        indexedViewIds.put(ResourceIds.topBarImage, 5);
        indexedViewIds.put(ResourceIds.screenTitleText, 6);
        indexedViewIds.put(ResourceIds.tabLayout, 7);
        indexedViewIds.put(ResourceIds.firstTabItem, 8);
        indexedViewIds.put(ResourceIds.secondTabItem, 9);
        indexedViewIds.put(ResourceIds.contentScrollView, 10);
        indexedViewIds.put(ResourceIds.scrollContentLayout, 11);
        indexedViewIds.put(ResourceIds.contentViewPager, 12);
        indexedViewIds.put(ResourceIds.pagerLayout, 13);
        indexedViewIds.put(ResourceIds.separatorView, 14);
        indexedViewIds.put(ResourceIds.bottomLayout, 15);
        indexedViewIds.put(ResourceIds.bottomText, 16);
        indexedViewIds.put(ResourceIds.bottomImage, 17);
        indexedViewIds.put(ResourceIds.itemsRecyclerView, 18);
        indexedViewIds.put(ResourceIds.outerLayout, 19);
        indexedViewIds.put(ResourceIds.loadingAnimation, 20);
    }

    /**
     * -1 sets every bit, so a new binding reports pending bindings until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    public TabbedContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 21 must match the table sizes; any index above 20 would fall outside the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, includedLayouts, indexedViewIds));
    }

    private TabbedContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields, matching the two included layouts; for example, slot 2 is cast to
        // StatsBinding and slot 3 to NativeAdBinding.
        super(bindingComponent, view, 2
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[4]
                , (ScrollView) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[15]
                , (NativeAdBinding) bindings[3]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[17]
                , (StatsBinding) bindings[2]
                , (LottieAnimationView) bindings[20]
                , (RecyclerView) bindings[18]
                , (TabLayout) bindings[7]
                , (TabItem) bindings[8]
                , (TabItem) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (View) bindings[14]
                , (ViewPager2) bindings[12]
                );
        // Clears the lookup tags, then links each nested binding so its rebind requests go through
        // this binding.
        section1.setTag(null);
        setContainedBinding(topBar);
        frame.setTag(null);
        setContainedBinding(emptyState);
        // Stores this binding on the root so later lookups on the same view return this instance.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        // Nested bindings run after this binding's flags are cleared, emptyState first, then
        // topBar.
        ViewDataBinding.executeBindingsOn(emptyState);
        ViewDataBinding.executeBindingsOn(topBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either nested binding is dirty; each nested check runs only
        // when the earlier ones were false.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the only nonzero value written after construction; any nonzero value makes
                // hasPendingBindings report true.
                dirtyFlags = 4;
        }
        // Nested bindings are invalidated too, so the following executeBindingsOn calls rebind
        // them fully.
        emptyState.invalidateAll();
        topBar.invalidateAll();
        requestRebind();
    }
}
