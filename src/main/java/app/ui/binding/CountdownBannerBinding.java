/*
 * Binds a banner layout of twelve slots, including an included countdown layout and an optional
 * shimmer view, into the fields of HomeContentBinding. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's own dirty flag first and then pass the call to the
 * included toolbar binding, so a rebind of the banner always refreshes the included layout too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class CountdownBannerBinding extends HomeContentBinding  {

    /**
     * Sized 12 to match the bindings array, so index 3 can be filled by the include described
     * below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 (the root) contains one include of layout_banner_countdown, whose binding goes
        // into index 3. That is why bindings[3] is cast to StatsBinding.
        sIncludes.setIncludes(0, new String[] {"layout_banner_countdown"}, new int[] {3}, new int[] {LayoutIds.layout_banner_countdown});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.banner_shimmer, 2);
        sViewsWithIds.put(ResourceIds.banner_content, 4);
        sViewsWithIds.put(ResourceIds.banner_frame, 5);
        sViewsWithIds.put(ResourceIds.banner_image, 6);
        sViewsWithIds.put(ResourceIds.banner_header, 7);
        sViewsWithIds.put(ResourceIds.banner_text, 8);
        sViewsWithIds.put(ResourceIds.banner_label, 9);
        sViewsWithIds.put(ResourceIds.banner_list_secondary, 10);
        sViewsWithIds.put(ResourceIds.banner_list_primary, 11);
    }

    /**
     * A nonzero value means a rebind is pending. The constructor's call to invalidateAll replaces
     * -1 with 2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

    public CountdownBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CountdownBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 may be null if the shimmer view is absent from this layout variant, so
        // ShimmerResultBinding.bind runs only when the view exists and otherwise null is passed.
        // The local field count of 1 differs from the other bindings here, which pass 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[1], (ImageView) bindings[6], (StatsBinding) bindings[3], (bindings[2] != null) ? ShimmerResultBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[11], (RecyclerView) bindings[10], (RelativeLayout) bindings[7], (AppCompatTextView) bindings[8], (TextView) bindings[9]);
        this.southSubmitButton.setTag(null);
        // Registers the included binding as a child so it shares this binding's lifecycle owner
        // and rebind scheduling.
        setContainedBinding(this.toolbar);
        // Kept in a private field here because the root ConstraintLayout is not passed to the
        // superclass constructor.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the included binding as well means a full refresh of the banner also
        // redraws the countdown layout.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here, even when this
        // binding's own flag is 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the include right away rather than waiting for its own
        // scheduled frame.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

}
