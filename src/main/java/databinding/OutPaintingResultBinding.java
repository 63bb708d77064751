/*
 * Binds the expand result screen through a slot map. A static table gives each view id its slot,
 * mapBindings fills a 16-slot array from the inflated tree, and the private constructor casts each
 * slot into a typed field. The layout has no variables, so executeBindings does nothing and the
 * binding never reports pending work; invalidateAll only asks for a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elrino.artimindchatbox.R;

/**
 * Binds the expand result screen (activity_out_painting_result): the result photo with its
 * watermark group, the prompt group, the download buttons and the failure notice.
 */
public class OutPaintingResultBinding extends app.ui.binding.NoVariablesBinding {

    /**
     * Filled once in the static block below and then read by mapBindings for every binding
     * created.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // view id -> index in the bindings array; slot 0 is the root.
        int[] ids = {R.id.btnBack, R.id.tvGeneratedImageTitle, R.id.imgPhotoResult, R.id.groupPhotoWatermark,
                R.id.tvPrompt, R.id.btnCopy, R.id.groupPrompt, R.id.tvGenerateFailed, R.id.cslDownloadStandard,
                R.id.imgDownloadStantard, R.id.tvDownloadStandard, R.id.cslDownloadQuality, R.id.imgDownloadQuality,
                R.id.cslDownload, R.id.btnDownload};
        // ids[i] gets slot i + 1, so btnBack goes to 1 and btnDownload, the fifteenth id, goes to
        // 15. With the root in 0, that uses all 16 slots passed to mapBindings.
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    @NonNull public final ConstraintLayout main;
    @NonNull public final ImageView btnBack;
    @NonNull public final TextView tvGeneratedImageTitle;
    @NonNull public final ImageView imgPhotoResult;
    @NonNull public final Group groupPhotoWatermark;
    @NonNull public final TextView tvPrompt;
    @NonNull public final ImageView btnCopy;
    @NonNull public final Group groupPrompt;
    @NonNull public final TextView tvGenerateFailed;
    @NonNull public final ConstraintLayout cslDownloadStandard;
    @NonNull public final ImageView imgDownloadStantard;
    @NonNull public final TextView tvDownloadStandard;
    @NonNull public final ConstraintLayout cslDownloadQuality;
    @NonNull public final ImageView imgDownloadQuality;
    @NonNull public final ConstraintLayout cslDownload;
    @NonNull public final ImageView btnDownload;

    public OutPaintingResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java requires the this(...) call to come first, so the array is built inline as its
        // argument. 16 is the root plus the fifteen ids, and null means no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private OutPaintingResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index here must match the slot given in the static table. Reordering the ids
        // without changing these indexes would put views into the wrong fields, and a type
        // mismatch would throw ClassCastException.
        main = (ConstraintLayout) bindings[0];
        btnBack = (ImageView) bindings[1];
        tvGeneratedImageTitle = (TextView) bindings[2];
        imgPhotoResult = (ImageView) bindings[3];
        groupPhotoWatermark = (Group) bindings[4];
        tvPrompt = (TextView) bindings[5];
        btnCopy = (ImageView) bindings[6];
        groupPrompt = (Group) bindings[7];
        tvGenerateFailed = (TextView) bindings[8];
        cslDownloadStandard = (ConstraintLayout) bindings[9];
        imgDownloadStantard = (ImageView) bindings[10];
        tvDownloadStandard = (TextView) bindings[11];
        cslDownloadQuality = (ConstraintLayout) bindings[12];
        imgDownloadQuality = (ImageView) bindings[13];
        cslDownload = (ConstraintLayout) bindings[14];
        btnDownload = (ImageView) bindings[15];
        main.setTag(null);
        setRootTag(root);
        // Asks for a rebind, but since executeBindings is empty and hasPendingBindings returns
        // false, nothing on the views changes.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
