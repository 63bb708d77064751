/*
 * Wires the activity_synevan_intro tree into CardItemBinding2. mapBindings returns nine slots: the
 * root at 0 and eight views found through the id table. The private constructor casts slots 1 to 8
 * in order into the superclass, then ties the root to this binding and calls invalidateAll.
 * executeBindings, the only rebind work, clears the one dirty bit that call sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Binds activity_synevan_intro to CardItemBinding2. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class ProfileCardBinding extends CardItemBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order, not id order, decides which superclass parameter a view fills; for example,
        // card at slot 3 becomes the CardView argument.
        sViewsWithIds.put(ResourceIds.container, 1);
        sViewsWithIds.put(ResourceIds.content, 2);
        sViewsWithIds.put(ResourceIds.card, 3);
        sViewsWithIds.put(ResourceIds.image, 4);
        sViewsWithIds.put(ResourceIds.icon, 5);
        sViewsWithIds.put(ResourceIds.title, 6);
        sViewsWithIds.put(ResourceIds.subtitle, 7);
        sViewsWithIds.put(ResourceIds.footer, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProfileCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one root slot plus the eight table entries; a new view means growing this count and
        // the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[1],
            (ConstraintLayout) bindings[2],
            (CardView) bindings[3],
            (ImageView) bindings[4],
            (ImageView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[8]);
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
        // requestRebind has ViewDataBinding call executeBindings later rather than here.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
