/*
 * Finds the expand screen's views by id once and keeps them as final fields. The constructor maps
 * the root's views into a nine-slot array using the static id table, casts each slot to its view
 * type, and groups slots 4 to 8 under LayoutBottom. The layout has no variables, so binding does
 * nothing beyond that.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.artimindchatbox.R;
import com.elrino.artimindchatbox.widget.OutPaintView;

/**
 * Binds the expand screen (activity_expand): back button, the out-paint frame, the failure notice
 * and the bottom panel with its options, prompt, ad icon and generate button.
 */
public class ActivityExpandBinding extends app.ui.binding.NoVariablesBinding {

    /** The bottom panel's views. */
    public static final class LayoutBottom {
        /**
         * This is slot 4. The four views after it are found from the same root, not from a
         * separate binding of the panel.
         */
        @NonNull public final LinearLayout root;
        @NonNull public final RecyclerView recyclerView;
        @NonNull public final TextView tvPrompt;
        @NonNull public final ImageView imgIconAd;
        @NonNull public final TextView btnGenerate;

        LayoutBottom(LinearLayout root, RecyclerView recyclerView, TextView tvPrompt, ImageView imgIconAd, TextView btnGenerate) {
            this.root = root;
            this.recyclerView = recyclerView;
            this.tvPrompt = tvPrompt;
            this.imgIconAd = imgIconAd;
            this.btnGenerate = btnGenerate;
        }
    }

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // view id -> index in the bindings array; slot 0 is the root.
        viewsWithIds.put(R.id.btnBack, 1);
        viewsWithIds.put(R.id.outPaintView, 2);
        viewsWithIds.put(R.id.tvGenerateFailed, 3);
        viewsWithIds.put(R.id.layoutBottom, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
        viewsWithIds.put(R.id.tvPrompt, 6);
        viewsWithIds.put(R.id.imgIconAd, 7);
        viewsWithIds.put(R.id.btnGenerate, 8);
    }

    @NonNull public final ImageView btnBack;
    @NonNull public final OutPaintView outPaintView;
    @NonNull public final TextView tvGenerateFailed;
    @NonNull public final LayoutBottom layoutBottom;

    public ActivityExpandBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids of the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private ActivityExpandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, as no variable of the layout is watched.
        super(bindingComponent, root, 0);
        // Each cast needs the layout's view at that id to be of that type, or the constructor
        // throws ClassCastException.
        btnBack = (ImageView) bindings[1];
        outPaintView = (OutPaintView) bindings[2];
        tvGenerateFailed = (TextView) bindings[3];
        layoutBottom = new LayoutBottom((LinearLayout) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[6],
                (ImageView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, where data binding looks it up again.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing to write, because the layout has no variables.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a pending rebind is never reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, since there are no dirty flags to set.
        requestRebind();
    }
}
