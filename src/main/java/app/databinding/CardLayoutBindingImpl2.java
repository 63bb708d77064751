/*
 * Binds the card layout, whose root is a CardView. Nine view ids map to slots 1 to 9 of a ten-slot
 * array, mapBindings fills the array from the inflated tree, and the private constructor casts
 * those slots into CardLayoutBinding2's fields. With no variables to bind, dirtyFlags is the only
 * mutable state: invalidateAll marks it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;

public class CardLayoutBindingImpl2 extends CardLayoutBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final CardView cardRoot;

    /**
     * At -1 a rebind counts as pending from construction; after invalidateAll it is 1, and it
     * reaches 0 only once executeBindings has run.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.cardIconOne, 1);
        map.put(ViewIds.cardContentLayout, 2);
        map.put(ViewIds.cardValueThree, 3);
        map.put(ViewIds.cardTitleText, 4);
        map.put(ViewIds.cardValueOne, 5);
        map.put(ViewIds.cardHeaderLayout, 6);
        map.put(ViewIds.cardIconTwo, 7);
        map.put(ViewIds.cardValueTwo, 8);
        map.put(ViewIds.cardImageFrame, 9);
    }

    public CardLayoutBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover slot 0 for the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private CardLayoutBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the constructor's parameter order, not slot order: cardValueThree is slot 3
        // but becomes the last argument, valueThree.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2], (FrameLayout) bindings[9], (AppCompatImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[3]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Runs after cardRoot and the root tag are set, so the rebind request sees a fully
        // assigned object.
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
