/*
 * Maps layout_sub_item_v1's eight views with ids, plus the root, into one array and passes them,
 * cast, to CheckableCardBinding2; nothing is bound from data. invalidateAll raises the flag and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

/**
 * Binds layout_sub_item_v1 to CheckableCardBinding2. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class CardItemBinding3 extends CheckableCardBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 match the cast order in the private constructor below; moving a slot here
        // without moving its cast puts a view in the wrong field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.card, 1);
        sViewsWithIds.put(ResourceIds.checkBox, 2);
        sViewsWithIds.put(ResourceIds.thumbnail, 3);
        sViewsWithIds.put(ResourceIds.container, 4);
        sViewsWithIds.put(ResourceIds.titleText, 5);
        sViewsWithIds.put(ResourceIds.subtitleText, 6);
        sViewsWithIds.put(ResourceIds.priceText, 7);
        sViewsWithIds.put(ResourceIds.dateText, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CardItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the eight ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (CardView) bindings[1],
            (CheckBox) bindings[2],
            (ImageView) bindings[3],
            (LinearLayout) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[8]);
        // The root comes from slot 0 and is kept only here; its tag is cleared after mapBindings
        // has used it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Runs when the scheduled rebind fires; with no variables, clearing the flag is all the
        // work, so hasPendingBindings then reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
