/*
 * Concrete binding for the edit-clothes layout. A static table maps fifteen ViewIds to slots 1 to
 * 15, mapBindings fills a 16-slot array, and EditClothesBinding receives the whole array while
 * this class keeps only the root from slot 0. A long dirtyFlags tracks whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;
import app.databinding.EditClothesBinding;

/** The binding of vsl_beauty_activity_edit_clothes, the layout of VslEditClothesActivity. */
public class VslBeautyActivityEditClothesBindingImpl extends EditClothesBinding {

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // view id -> index in the bindings array, in EditClothesBinding's order; slot 0 is the root.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        int[] ids = {ViewIds.ivBack, ViewIds.ivMore, ViewIds.ivSave, ViewIds.imgOrigin, ViewIds.imgPreview,
            ViewIds.imgReport, ViewIds.imgCompare, ViewIds.txtTitleFailed, ViewIds.txtTitleNone,
            ViewIds.txtTitleLoading, ViewIds.rvStylesItems, ViewIds.rvStylesCategory, ViewIds.flBannerAds,
            ViewIds.vLoading, ViewIds.ltvLoading};
        // ivBack goes to slot 1 and ltvLoading, the last of fifteen ids, to slot 15, leaving 0 for
        // the root and filling all 16 slots.
        for (int i = 0; i < ids.length; i++) map.put(ids[i], i + 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only zero versus non-zero is read. The value is -1 until the constructor's invalidateAll
     * sets it to 1, and 0 after executeBindings, so hasPendingBindings is true from construction
     * until the first execution.
     */
    private long dirtyFlags = -1L;

    public VslBeautyActivityEditClothesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private VslBeautyActivityEditClothesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A long write is not atomic in Java without a lock or volatile, so every access to
        // dirtyFlags goes through this monitor.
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
