/*
 * Binds a card item layout whose ConstraintLayout root holds a card, a check box, an image, a
 * content area, a row and five text views. The public constructor maps the tree into 11 slots; the
 * private one casts slots 1 to 10 into the superclass fields and keeps slot 0 as the root. Binding
 * state is one flag word: invalidateAll() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ItemCardBinding4 extends CardItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each ID's value is its slot; the 10 IDs plus the root at slot 0 give the 11 passed to
        // mapBindings.
        sViewsWithIds.put(ResourceIds.cardImage, 1);
        sViewsWithIds.put(ResourceIds.cardTitle, 2);
        sViewsWithIds.put(ResourceIds.card, 3);
        sViewsWithIds.put(ResourceIds.cardContent, 4);
        sViewsWithIds.put(ResourceIds.cardLabel, 5);
        sViewsWithIds.put(ResourceIds.cardCheckBox, 6);
        sViewsWithIds.put(ResourceIds.cardRow, 7);
        sViewsWithIds.put(ResourceIds.cardCaption, 8);
        sViewsWithIds.put(ResourceIds.cardDetail, 9);
        sViewsWithIds.put(ResourceIds.cardValue, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty, but invalidateAll() sets it to 1 before the constructor
     * returns.
     */
    private long dirtyFlags = -1L;

    public ItemCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private ItemCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects card, check box, image, content and row, then the five texts, so
        // the slots are taken out of order (3, 6, 1, 4, 7, 2, 8, 5, 9, 10). Swapping two of the
        // TextView slots would still compile and cast cleanly, but the wrong views would end up in
        // the fields.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (AppCompatCheckBox) bindings[6]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
