/*
 * Binds a 27-slot view tree to the DetailPanelBinding fields. mapBindings places one included
 * layout at slot 2, and viewsWithIds assigns slot 1 and slots 3 to 26 by id. Slot 1 is then
 * wrapped by CardGradientBinding.bind, and the other slots are cast in the superclass's parameter
 * order. The included binding that the superclass exposes as toolbar is registered as contained.
 * invalidateAll, hasPendingBindings and executeBindings each act on it after handling this
 * binding's own lock-guarded dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class HomeFragmentBinding extends DetailPanelBinding {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // There are 27 slots; the single include sits inside the root (slot 0) at slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_banner_countdown"}, new int[]{2},
                new int[]{LayoutIds.bannerCountdown});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 1 is found by id like the others but is then wrapped by CardGradientBinding.bind
        // rather than cast.
        sparseIntArray.put(ResourceIds.resId2131362979, 1);
        viewsWithIds.put(ResourceIds.resId2131362168, 3);
        viewsWithIds.put(ResourceIds.resId2131363714, 4);
        viewsWithIds.put(ResourceIds.resId2131362259, 5);
        viewsWithIds.put(ResourceIds.resId2131362687, 6);
        viewsWithIds.put(ResourceIds.resId2131363972, 7);
        viewsWithIds.put(ResourceIds.resId2131363971, 8);
        viewsWithIds.put(ResourceIds.resId2131362630, 9);
        viewsWithIds.put(ResourceIds.resId2131362200, 10);
        viewsWithIds.put(ResourceIds.resId2131362525, 11);
        viewsWithIds.put(ResourceIds.resId2131362327, 12);
        viewsWithIds.put(ResourceIds.resId2131363705, 13);
        viewsWithIds.put(ResourceIds.resId2131363055, 14);
        viewsWithIds.put(ResourceIds.resId2131362202, 15);
        viewsWithIds.put(ResourceIds.resId2131362526, 16);
        viewsWithIds.put(ResourceIds.resId2131362328, 17);
        viewsWithIds.put(ResourceIds.resId2131363566, 18);
        viewsWithIds.put(ResourceIds.resId2131362203, 19);
        viewsWithIds.put(ResourceIds.resId2131362529, 20);
        viewsWithIds.put(ResourceIds.resId2131362329, 21);
        viewsWithIds.put(ResourceIds.resId2131363567, 22);
        viewsWithIds.put(ResourceIds.resId2131363032, 23);
        viewsWithIds.put(ResourceIds.resId2131362581, 24);
        viewsWithIds.put(ResourceIds.resId2131363670, 25);
        viewsWithIds.put(ResourceIds.resId2131362629, 26);
    }

    public HomeFragmentBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, includes, viewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The local-field count of 1 covers the one included binding. Arguments follow the
        // superclass parameter order, which jumps between slots (3, 10, 15, 19, 5, ...), so any
        // layout change means checking each index and cast here. Slot 1 gives null when absent
        // instead of reaching bind.
        super(dataBindingComponent, view, 1, (AppCompatImageView) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[15], (LinearLayout) bindings[19], (ConstraintLayout) bindings[5], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[21], (ImageView) bindings[11], (ImageView) bindings[16], (ImageView) bindings[20], (ImageView) bindings[24], (ImageView) bindings[26], (ImageView) bindings[9], (ImageView) bindings[6], (StatsBinding) bindings[2], bindings[1] == null ? null : CardGradientBinding.bind((View) bindings[1]), (LinearLayout) bindings[23], (LinearLayout) bindings[14], (ImageView) bindings[18], (ImageView) bindings[22], (TextView) bindings[25], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[7]);
        this.mDirtyFlags = -1;
        // Registered before invalidateAll so the included layout's rebind requests are routed
        // through this binding.
        setContainedBinding(this.toolbar);


        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 2, invalidates toolbar and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after the lock is released.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout makes this binding report pending too, even when
        // its own flag is 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is bit 1, just above bit 0, which the single local field reserves.
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
