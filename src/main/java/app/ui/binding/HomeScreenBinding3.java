/*
 * Concrete binding for the home screen that finds eighteen views in one pass over the inflated
 * hierarchy and hands them to its parent class. The public constructor asks mapBindings for an
 * 18-slot array using VIEW_ID_MAP. The private constructor casts each slot to the type the parent
 * expects. The dirty-flag methods keep the binding lifecycle consistent even though nothing is
 * bound to variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.resources2.ResourceIds;

public class HomeScreenBinding3 extends ViewPagerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slots 1 to 17 are filled by view ID, and slot 0, which has no ID entry, is the root
        // found through its layout tag. The array size of 18 passed below must stay one more than
        // the highest index here.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.home_header, 1);
        VIEW_ID_MAP.put(ResourceIds.home_header_image, 2);
        VIEW_ID_MAP.put(ResourceIds.home_title, 3);
        VIEW_ID_MAP.put(ResourceIds.home_text_container, 4);
        VIEW_ID_MAP.put(ResourceIds.home_text_primary, 5);
        VIEW_ID_MAP.put(ResourceIds.home_text_secondary, 6);
        VIEW_ID_MAP.put(ResourceIds.home_scroll, 7);
        VIEW_ID_MAP.put(ResourceIds.home_content, 8);
        VIEW_ID_MAP.put(ResourceIds.home_pager, 9);
        VIEW_ID_MAP.put(ResourceIds.home_pager_container, 10);
        VIEW_ID_MAP.put(ResourceIds.home_divider, 11);
        VIEW_ID_MAP.put(ResourceIds.home_bottom_bar, 12);
        VIEW_ID_MAP.put(ResourceIds.home_bottom_text, 13);
        VIEW_ID_MAP.put(ResourceIds.home_bottom_image, 14);
        VIEW_ID_MAP.put(ResourceIds.home_list, 15);
        VIEW_ID_MAP.put(ResourceIds.home_top_bar, 16);
        VIEW_ID_MAP.put(ResourceIds.home_animation, 17);
    }

    /**
     * -1 marks the binding dirty from construction until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public HomeScreenBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_ID_MAP));
    }

    private HomeScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 16 comes first and
        // root slot 0 is fifth. Adding a view needs a new ID entry, a larger array size and a cast
        // at the matching position.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[1]
                , (ScrollView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[2]
                , (ImageView) bindings[14]
                , (LottieAnimationView) bindings[17]
                , (RecyclerView) bindings[15]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (View) bindings[11]
                , (ViewPager2) bindings[9]
        );
        // Clears the layout-compiler tag on the inherited view, then setRootTag stores this
        // binding on root for DataBindingUtil.getBinding.
        constraintLayout4.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Returns true between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
