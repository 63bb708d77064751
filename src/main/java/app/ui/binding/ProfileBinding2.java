/*
 * Binds a profile screen, handing HomeScreenBinding the root ConstraintLayout, a frame, header and
 * bottom sections, icon and option images, texts and a divider from a 21-slot array that
 * mapBindings fills from the root. The shimmer placeholder at slot 2 is passed as its own
 * ShimmerLoadingBinding2 rather than as a view. There are no bound variables, so the dirty flag
 * only tracks whether a rebind was requested and is cleared on execution.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ResourceIds;

public class ProfileBinding2 extends HomeScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 20 come from view IDs; slot 0 is the root, and slot 1, the FrameLayout, is
        // matched by its layout tag.
        viewsWithIds.put(ResourceIds.shimmer_loading, 2);
        viewsWithIds.put(ResourceIds.header_layout, 3);
        viewsWithIds.put(ResourceIds.leading_icon, 4);
        viewsWithIds.put(ResourceIds.profile_name_text, 5);
        viewsWithIds.put(ResourceIds.profile_icon, 6);
        viewsWithIds.put(ResourceIds.profile_info_layout, 7);
        viewsWithIds.put(ResourceIds.avatar_image, 8);
        viewsWithIds.put(ResourceIds.profile_divider, 9);
        viewsWithIds.put(ResourceIds.secondary_text, 10);
        viewsWithIds.put(ResourceIds.profile_options_layout, 11);
        viewsWithIds.put(ResourceIds.option_icon_one, 12);
        viewsWithIds.put(ResourceIds.option_icon_two, 13);
        // IDs and slots are not in name order: option_icon_five takes slot 14 and
        // option_icon_three slot 16, and the constructor passes the option icons from slots 12,
        // 13, 16, 15, 14.
        viewsWithIds.put(ResourceIds.option_icon_five, 14);
        viewsWithIds.put(ResourceIds.option_icon_four, 15);
        viewsWithIds.put(ResourceIds.option_icon_three, 16);
        viewsWithIds.put(ResourceIds.bottom_layout, 17);
        viewsWithIds.put(ResourceIds.bottom_icon, 18);
        viewsWithIds.put(ResourceIds.bottom_text, 19);
        viewsWithIds.put(ResourceIds.bottom_actions_layout, 20);
    }
    private long dirtyFlags = -1;
    public ProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeScreenBinding's parameter order rather than slot order; the shimmer
        // at slot 2 is wrapped in a ShimmerLoadingBinding2 only when that view was found, and null
        // is passed otherwise.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[17]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ShapeableImageView) bindings[8]
            , (ImageView) bindings[18]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (bindings[2] != null) ? ShimmerLoadingBinding2.bind((View) bindings[2]) : null
            , (ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (View) bindings[9]
            );
        // Clears the tags that mapBindings matched on for the root and the frame; no local
        // rootLayout field is declared here, since the superclass receives the root from slot 0.
        this.rootLayout.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
