/*
 * Binds a nineteen-slot subscription layout whose slot 1 container includes the same item layout
 * three times, at slots 2, 3 and 4, and hands these with the other views to SliderBinding. Every
 * rebind step is applied to this binding first and then fanned out to itemOne, itemTwo and
 * itemThree in that order. Pending work is reported if its own flags or any child's are set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class PackSubSplashBinding extends SliderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Replaced by 8L in the constructor; zero means this binding itself has nothing pending.
     */
    private long dirtyFlags = -1L;

    public PackSubSplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private PackSubSplashBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 3 matches the three included items; arguments follow the base's
        // parameter order, not slot order, so the first argument is slot 14 and the seventh to
        // ninth are slots 2, 3 and 4.
        super(bindingComponent, view, 3, (TextView) bindings[14], (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[1], (LinearLayout) bindings[16], (CardItemBinding6) bindings[2], (CardItemBinding6) bindings[3], (CardItemBinding6) bindings[4], (SliderView) bindings[6], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[8]);
        // Each contained binding sends its rebind requests through this one; all three must be
        // registered, since executeBindings and hasPendingBindings use each of them.
        this.setContainedBinding(this.itemOne);
        this.setContainedBinding(this.itemTwo);
        this.setContainedBinding(this.itemThree);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Flags are cleared before this, so an invalidation during the children's run is kept as a
        // new flag.
        ViewDataBinding.executeBindingsOn(this.itemOne);
        ViewDataBinding.executeBindingsOn(this.itemTwo);
        ViewDataBinding.executeBindingsOn(this.itemThree);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The checks short-circuit: the first child with pending work ends the scan.
        if (this.itemOne.hasPendingBindings()) {
            return true;
        }
        if (this.itemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.itemThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8L is 1 << 3, the bit just above the three local fields.
            this.dirtyFlags = 8L;
        }
        this.itemOne.invalidateAll();
        this.itemTwo.invalidateAll();
        this.itemThree.invalidateAll();
        this.requestRebind();
    }

    static {
        INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(19);
        // All three entries use one layout and differ only by slots 2, 3 and 4, which must stay
        // aligned with itemOne, itemTwo and itemThree in the constructor.
        INCLUDE_INFO.setIncludes(1, new String[]{"item_pack_sub_splash", "item_pack_sub_splash", "item_pack_sub_splash"}, new int[]{2, 3, 4}, new int[]{LayoutIds.layoutItemPackSubSplash, LayoutIds.layoutItemPackSubSplash, LayoutIds.layoutItemPackSubSplash});
        // Slots 5 to 18 are found by id; slot 0 is the root, and slots 1 to 4 come from binding
        // tags and the includes above.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362576, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131363593, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362583, 7);
        VIEW_ID_MAP.put(ResourceIds.resId2131363982, 8);
        VIEW_ID_MAP.put(ResourceIds.resId2131363038, 9);
        VIEW_ID_MAP.put(ResourceIds.resId2131363799, 10);
        VIEW_ID_MAP.put(ResourceIds.resId2131363801, 11);
        VIEW_ID_MAP.put(ResourceIds.resId2131363802, 12);
        VIEW_ID_MAP.put(ResourceIds.resId2131363800, 13);
        VIEW_ID_MAP.put(ResourceIds.resId2131362091, 14);
        VIEW_ID_MAP.put(ResourceIds.resId2131363841, 15);
        VIEW_ID_MAP.put(ResourceIds.resId2131363045, 16);
        VIEW_ID_MAP.put(ResourceIds.resId2131363977, 17);
        VIEW_ID_MAP.put(ResourceIds.resId2131363932, 18);
    }
}
