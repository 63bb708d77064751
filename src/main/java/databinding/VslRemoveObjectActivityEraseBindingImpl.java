/*
 * Binds the erase screen's layout. A static table maps sixteen child ids to slots 1 to 16, and
 * mapBindings fills a seventeen-slot array from it, with the root in slot 0. The private
 * constructor casts each slot to its widget type, wraps slot 7 in a ButtonBindingImpl, and passes
 * them all to MainScreenBinding in slot order. executeBindings writes nothing to the views, so the
 * dirty flag only tracks whether a rebind is pending.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.common.removeobject.internal.ui.widgets.EraseView;

import app.core.ViewIds;
import app.databinding.ButtonBindingImpl;
import app.databinding.MainScreenBinding;

/**
 * The binding of vsl_remove_object_activity_erase, the layout of EraseActivity; its panel is the
 * included load-failed layout, bound as ButtonBinding.
 */
public class VslRemoveObjectActivityEraseBindingImpl extends MainScreenBinding {

    /**
     * Filled once in the static block. Each number must match the index that the super call reads
     * for that view.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // view id -> index in the bindings array; slot 0 is the root, so 17 is the highest slot plus one.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.btnRemoveObject, 1);
        map.put(ViewIds.flBannerAds, 2);
        map.put(ViewIds.ctlContent, 3);
        map.put(ViewIds.gObjectDetected, 4);
        map.put(ViewIds.imgBack, 5);
        map.put(ViewIds.imgNext, 6);
        map.put(ViewIds.panel, 7);
        map.put(ViewIds.llNoDetected, 8);
        map.put(ViewIds.rvObject, 9);
        map.put(ViewIds.tvTitle, 10);
        map.put(ViewIds.tvNoDetected, 11);
        map.put(ViewIds.tvGenFailed, 12);
        map.put(ViewIds.viewShadow, 13);
        map.put(ViewIds.eraseView, 14);
        map.put(ViewIds.viewDisableRemove, 15);
        map.put(ViewIds.viewBottom, 16);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public VslRemoveObjectActivityEraseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The includes argument is null, so the panel is found by its id like any other child. Its
        // view is then wrapped by hand in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    private VslRemoveObjectActivityEraseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes a nested binding built before super runs, so MainScreenBinding gets a
        // binding object in place of a view. Slots 13, 15 and 16 are kept as plain View. A missing
        // id leaves a null slot, which a plain cast passes through as null.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (FrameLayout) bindings[2], (ConstraintLayout) bindings[3], (Group) bindings[4], (ImageView) bindings[5], (AppCompatImageView) bindings[6], new ButtonBindingImpl(bindingComponent, (View) bindings[7]), (LinearLayout) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (View) bindings[13], (EraseView) bindings[14], (View) bindings[15], (View) bindings[16]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after the root is registered, so the first rebind it requests runs on a fully
        // built binding.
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
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
