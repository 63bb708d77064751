/*
 * Binds a home content layout into the fields ContentBinding2 declares, including a nested
 * StatsBinding for an included countdown banner layout. The public constructor has
 * ViewDataBinding.mapBindings fill a thirteen-slot array, with includedLayouts inflating the
 * banner into slot 4 and viewIdToIndex placing the views with IDs. The private constructor casts
 * the slots, registers the included binding with setContainedBinding, then invalidates everything.
 * Each of the three overrides acts on this binding's flag and then on headerBinding, so a rebind,
 * a pending check or an invalidation always reaches the included layout as well.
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

public class HomeContentBinding2 extends ContentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // The include is declared against slot 0, the root, and lands in slot 4; the 13 here must
        // match the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_banner_countdown"},
            new int[] {4},
            new int[] {LayoutIds.layoutBannerCountdown});
        viewIdToIndex = new SparseIntArray();
        // Indexes 3 and 5 to 12 come from view IDs, index 4 from the include, and 0 is the root.
        // Slots 1 and 2 are not set here, but are cast as frames below.
        viewIdToIndex.put(ResourceIds.resId2131362721, 3);
        viewIdToIndex.put(ResourceIds.resId2131362256, 5);
        viewIdToIndex.put(ResourceIds.resId2131362429, 6);
        viewIdToIndex.put(ResourceIds.resId2131362583, 7);
        viewIdToIndex.put(ResourceIds.resId2131363506, 8);
        viewIdToIndex.put(ResourceIds.resId2131363760, 9);
        viewIdToIndex.put(ResourceIds.resId2131363913, 10);
        viewIdToIndex.put(ResourceIds.resId2131363479, 11);
        viewIdToIndex.put(ResourceIds.resId2131363478, 12);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public HomeContentBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 13, includedLayouts, viewIdToIndex));
    }

    private HomeContentBinding2(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The local field count is 1, unlike 0 in the bindings without includes. Slot 3 may be
        // null, so it is bound as a shimmer binding only when present.
        super(bindingComponent, view, 1
                , (ConstraintLayout) bindings[5]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[7]
                , (StatsBinding) bindings[4]
                , bindings[3] != null ? ShimmerResultBinding.bind((View) bindings[3]) : null
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[11]
                , (RelativeLayout) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (TextView) bindings[10]
                );
        // The two frames have their tags cleared after mapping, like the root below.
        this.startFrame.setTag(null);
        this.endFrame.setTag(null);
        // Registers the included binding as a child of this one, which has to happen before
        // invalidateAll below touches headerBinding.
        setContainedBinding(headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, once headerBinding and the root are in place, because it calls into
        // headerBinding and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // The flag is cleared under the lock, but the child's bindings run outside it.
                dirtyFlags = 0;
        }
        // The included layout is bound on every pass, since it may hold pending changes of its
        // own.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending in the child even when this binding is clean, so both are checked;
        // the result is true if either has pending bindings.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. Here it is 2, where the
                // bindings without includes use 1.
                dirtyFlags = 2;
        }
        // Invalidating the child too means the next rebind refreshes the included banner along
        // with this layout.
        headerBinding.invalidateAll();
        requestRebind();
    }
}
