/*
 * Binds the main screen layout, including two nested layouts, to VideoDetailBinding. Static tables
 * tell mapBindings which included layouts to bind as child bindings and which ids to place in a
 * 27-slot array. The constructor casts the slots, registers both child bindings as contained, and
 * marks everything dirty. executeBindings, hasPendingBindings and invalidateAll each forward to
 * the two child bindings, so the parent and its includes rebind and report pending work together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import com.makeramen.roundedimageview.RoundedImageView;

public class MainScreenBinding extends VideoDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The include under the root view (index 0) is bound as a child binding into slot 2.
        includes.setIncludes(0, new String[]{"layout_banner_countdown"}, new int[]{2}, new int[]{LayoutIds.layout_banner_countdown});
        // The include under the view at index 1, the frame passed to the superclass, is bound into
        // slot 3.
        includes.setIncludes(1, new String[]{"layout_native_successfully_shimmer"}, new int[]{3}, new int[]{LayoutIds.layout_native_successfully_shimmer});
        viewIds = new SparseIntArray();
        // Ids start at 4 because slots 0 to 3 hold the root, the frame and the two includes.
        viewIds.put(ResourceIds.toolbarLayout, 4);
        viewIds.put(ResourceIds.toolbarIcon, 5);
        viewIds.put(ResourceIds.toolbarTitle, 6);
        viewIds.put(ResourceIds.previewImage, 7);
        viewIds.put(ResourceIds.scrollView, 8);
        viewIds.put(ResourceIds.mainContentLayout, 9);
        viewIds.put(ResourceIds.mediaLayout, 10);
        viewIds.put(ResourceIds.roundedImage, 11);
        viewIds.put(ResourceIds.videoCard, 12);
        viewIds.put(ResourceIds.videoView, 13);
        viewIds.put(ResourceIds.mediaIcon, 14);
        viewIds.put(ResourceIds.ratingText, 15);
        viewIds.put(ResourceIds.ratingLayout, 16);
        viewIds.put(ResourceIds.firstStar, 17);
        viewIds.put(ResourceIds.secondStar, 18);
        viewIds.put(ResourceIds.thirdStar, 19);
        viewIds.put(ResourceIds.fourthStar, 20);
        viewIds.put(ResourceIds.fifthStar, 21);
        viewIds.put(ResourceIds.bottomPanel, 22);
        viewIds.put(ResourceIds.bottomPanelText, 23);
        viewIds.put(ResourceIds.bottomPanelIcon, 24);
        viewIds.put(ResourceIds.itemsList, 25);
        viewIds.put(ResourceIds.separatorView, 26);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public MainScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 27, includes, viewIds));
    }

    private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 2 matches the two child bindings; slot 2 is cast to StatsBinding and
        // slot 3 to ShimmerCardBinding4.
        super(bindingComponent, view, 2, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[10], (CardView) bindings[12], (FrameLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[24], (ImageView) bindings[14], (RoundedImageView) bindings[11], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[21], (ImageView) bindings[20], (ImageView) bindings[19], (StatsBinding) bindings[2], (ShimmerCardBinding4) bindings[3], (View) bindings[26], (LinearLayout) bindings[16], (RecyclerView) bindings[25], (ScrollView) bindings[8], (TextView) bindings[6], (TextView) bindings[23], (TextView) bindings[15], (VideoView) bindings[13]);
        this.dirtyFlags = -1L;
        this.videoFrame.setTag(null);
        // Makes this binding the container of each include, so a rebind request from either goes
        // through this parent.
        setContainedBinding(contentInclude);
        setContainedBinding(panelInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // The parent has no variables of its own, so its pass only clears the flag and then
        // executes any pending bindings in both includes.
        androidx.databinding.ViewDataBinding.executeBindingsOn(contentInclude);
        androidx.databinding.ViewDataBinding.executeBindingsOn(panelInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The parent counts as pending if either include is, even when its own flag is 0.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (panelInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L sets the single bit just above the two low bits that correspond to the local
            // field count of 2.
            this.dirtyFlags = 4L;
        }
        // Invalidating the includes before requestRebind means the next executeBindings finds them
        // dirty as well.
        contentInclude.invalidateAll();
        panelInclude.invalidateAll();
        requestRebind();
    }
}
