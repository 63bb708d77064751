/*
 * Concrete binding for the main content layout: a header with an icon and title, an action icon, a
 * ViewPager, a RecyclerView, a subtitle, a row of five indicator images and two guidelines. It
 * resolves these into sixteen slots with mapBindings, passes fifteen to HomeScreenBinding2 and
 * keeps the root ConstraintLayout itself. With no bound variables, the rebinding methods only set
 * or clear a single dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resources2.ResourceIds;

public class MainContentBinding extends HomeScreenBinding2 {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout9;

    public MainContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is one more than the highest index in viewIds, which leaves slot zero for the
        // root that becomes rootLayout9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. The indicator images are passed as
        // slots 9, 10, 13, 12 and 11, which viewIds maps to indicatorFirst, indicatorSecond,
        // indicatorThird, indicatorFourth and indicatorFifth. The parent therefore receives them
        // first to fifth even though the slot numbers run out of order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Guideline) bindings[14], (Guideline) bindings[15], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[11], (LinearLayout) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (ViewPager) bindings[5]);
        this.rootLayout9 = (ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIds.put(ResourceIds.headerLayout, 1);
        viewIds.put(ResourceIds.iconImage, 2);
        viewIds.put(ResourceIds.mainTitle, 3);
        viewIds.put(ResourceIds.mainActionIcon, 4);
        viewIds.put(ResourceIds.mainPager, 5);
        viewIds.put(ResourceIds.mainList, 6);
        viewIds.put(ResourceIds.mainSubtitle, 7);
        viewIds.put(ResourceIds.indicatorLayout, 8);
        viewIds.put(ResourceIds.indicatorFirst, 9);
        viewIds.put(ResourceIds.indicatorSecond, 10);
        // The last three indicators take slots 11, 12 and 13 in the order fifth, fourth, third.
        // The constructor undoes this reordering, so change both places together.
        viewIds.put(ResourceIds.indicatorFifth, 11);
        viewIds.put(ResourceIds.indicatorFourth, 12);
        viewIds.put(ResourceIds.indicatorThird, 13);
        viewIds.put(ResourceIds.guidelineStart, 14);
        viewIds.put(ResourceIds.guidelineEnd, 15);
    }
}
