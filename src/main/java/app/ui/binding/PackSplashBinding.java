/*
 * Binds a splash screen with a slider and three pack items, which are themselves data-bound
 * included layouts. mapBindings uses sIncludes to build the three nested bindings into slots 2 to
 * 4 and sViewsWithIds to place the other views. The private constructor passes everything to
 * SliderBinding, registers the nested bindings as children and starts a full rebind. Every
 * invalidate, pending check and execute is forwarded to the three children, so this binding is
 * clean only when they are too.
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

public class PackSplashBinding extends SliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the slot count and matches the size passed to mapBindings; slot 0 is the root and
        // slot 1 is the parent of the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // three pack items included into the view at index 1
        String[] view4Layouts = new String[]{"item_pack_sub_splash", "item_pack_sub_splash",
            "item_pack_sub_splash"};
        int[] view4RequiredIds = new int[]{2, 3, 4};
        int[] view4Layouts2 = new int[]{LayoutIds.item_pack_sub_splash, LayoutIds.item_pack_sub_splash,
            LayoutIds.item_pack_sub_splash};
        // The three includes use the same layout, so their bindings fill slots 2, 3 and 4 in the
        // order they appear inside that parent.
        sIncludes.setIncludes(1, view4Layouts, view4RequiredIds, view4Layouts2);

        // Ids map to slots 5 through 18, after the include slots, so no slot is assigned twice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362576, 5);
        sViewsWithIds.put(ResourceIds.resId2131363593, 6);
        sViewsWithIds.put(ResourceIds.resId2131362583, 7);
        sViewsWithIds.put(ResourceIds.resId2131363982, 8);
        sViewsWithIds.put(ResourceIds.resId2131363038, 9);
        sViewsWithIds.put(ResourceIds.resId2131363799, 10);
        sViewsWithIds.put(ResourceIds.resId2131363801, 11);
        sViewsWithIds.put(ResourceIds.resId2131363802, 12);
        sViewsWithIds.put(ResourceIds.resId2131363800, 13);
        sViewsWithIds.put(ResourceIds.resId2131362091, 14);
        sViewsWithIds.put(ResourceIds.resId2131363841, 15);
        sViewsWithIds.put(ResourceIds.resId2131363045, 16);
        sViewsWithIds.put(ResourceIds.resId2131363977, 17);
        sViewsWithIds.put(ResourceIds.resId2131363932, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PackSplashBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 19, sIncludes, sViewsWithIds));
    }
    private PackSplashBinding(DataBindingComponent component, View root, Object[] viewBindings) {
        // The local field count is 3, one per included binding, which reserves dirty bits 0 to 2.
        super(component, root, 3
            , (TextView) viewBindings[14]
            , (ImageView) viewBindings[5]
            , (ImageView) viewBindings[7]
            , (LinearLayout) viewBindings[9]
            , (LinearLayout) viewBindings[16]
            , (LinearLayout) viewBindings[1]
            , (CardItemBinding6) viewBindings[4]
            , (CardItemBinding6) viewBindings[2]
            , (CardItemBinding6) viewBindings[3]
            , (SliderView) viewBindings[6]
            , (TextView) viewBindings[10]
            , (TextView) viewBindings[13]
            , (TextView) viewBindings[11]
            , (TextView) viewBindings[12]
            , (TextView) viewBindings[15]
            , (TextView) viewBindings[18]
            , (TextView) viewBindings[17]
            , (TextView) viewBindings[8]
            );
        this.sectionThree.setTag(null);
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        // Makes each included binding treat this one as its parent, so their rebinds run through
        // this binding.
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemTwo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, the first bit above the three bits reserved by the local field
                // count.
                mDirtyFlags = 0x8L;
        }
        // The children keep their own dirty flags, which this flag does not cover, so each must be
        // invalidated as well.
        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order one, two, three. Nothing else is bound
        // here because the layout has no expressions of its own.
        executeBindingsOn(itemOne);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
