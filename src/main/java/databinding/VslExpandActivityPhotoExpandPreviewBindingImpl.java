/*
 * Binds the preview screen's layout through a static id-to-slot table. mapBindings walks the view
 * tree and fills a ten-slot array, the root and nine children, from that table. The private
 * constructor casts slots 1 to 9 to their widget types and hands them to ExpandEditBinding in slot
 * order. executeBindings writes nothing to the views, so the dirty flag only records whether a
 * rebind is pending.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView;

import app.core.ViewIds;

/** The binding of vsl_expand_activity_photo_expand_preview, the layout of ExpandEditActivity. */
public class VslExpandActivityPhotoExpandPreviewBindingImpl extends ExpandEditBinding {

    /**
     * Filled once in the static block. Each number must match the index the private constructor
     * reads for that view; a mismatch puts a view in the wrong field or makes its cast throw.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // view id -> index in the bindings array; slot 0 is the root, so 10 is the highest slot plus one.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.btnClose, 1);
        map.put(ViewIds.imgApprove, 2);
        map.put(ViewIds.imgPreview, 3);
        map.put(ViewIds.tvGenerateFailed, 4);
        map.put(ViewIds.flBannerAds, 5);
        map.put(ViewIds.rvRatio, 6);
        map.put(ViewIds.tvPromptEdit, 7);
        map.put(ViewIds.imgAdIcon, 8);
        map.put(ViewIds.btnGenerate, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public VslExpandActivityPhotoExpandPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding a view takes three matching edits: a new put in the table, a count one higher
        // here, and a new argument at that index in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private VslExpandActivityPhotoExpandPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If an id is absent from the inflated layout, its slot stays null and the cast lets it
        // through, so that field is null. If a view has a different type, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ExpandView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7], (ImageView) bindings[8], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
