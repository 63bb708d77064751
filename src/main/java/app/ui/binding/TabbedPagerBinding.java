/*
 * Fills TabPagerBinding's twelve view fields from an activity_subscription tree. mapBindings
 * returns thirteen slots, the root at 0 and the others placed by the id table. The private
 * constructor casts slots 1 to 12 in order into the superclass, then ties the root to this binding
 * and calls invalidateAll. mDirtyFlags is the only state; invalidateAll sets it and
 * executeBindings clears it, since nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources2.ResourceIds;

/**
 * Binds activity_subscription to TabPagerBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class TabbedPagerBinding extends TabPagerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the superclass parameter order, not the screen layout. actionButton
        // at 1 is cast to Button because it is the first argument, and viewPager at 12 is the last
        // and is cast to ViewPager2.
        sViewsWithIds.put(ResourceIds.actionButton, 1);
        sViewsWithIds.put(ResourceIds.card, 2);
        sViewsWithIds.put(ResourceIds.banner, 3);
        sViewsWithIds.put(ResourceIds.container, 4);
        sViewsWithIds.put(ResourceIds.recyclerView, 5);
        sViewsWithIds.put(ResourceIds.tabLayout, 6);
        sViewsWithIds.put(ResourceIds.titleText, 7);
        sViewsWithIds.put(ResourceIds.subtitleText, 8);
        sViewsWithIds.put(ResourceIds.priceText, 9);
        sViewsWithIds.put(ResourceIds.dateText, 10);
        sViewsWithIds.put(ResourceIds.statusText, 11);
        sViewsWithIds.put(ResourceIds.viewPager, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TabbedPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve table entries; the count and the table must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (Button) bindings[1],
            (CardView) bindings[2],
            (ImageView) bindings[3],
            (LinearLayout) bindings[4],
            (RecyclerView) bindings[5],
            (TabLayout) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[9],
            (TextView) bindings[10],
            (TextView) bindings[11],
            (ViewPager2) bindings[12]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag of the root before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
