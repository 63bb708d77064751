/*
 * Binds a settings-style layout with 25 slots: slot 0 is the root ConstraintLayout kept privately,
 * and slots 1 to 24 are found by id and passed to ItemStatsBinding cast to the types it expects.
 * Two ids come from R.id while the rest come from ResourceIds. Without variables or included
 * layouts, the class only tracks a dirty flag: invalidateAll sets it and requests a pass,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;
import com.elrino.artimindchatbox.R;

public class SettingsBinding extends ItemStatsBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps a new binding pending until executeBindings first runs; guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    /**
     * Root view from slot 0; held here, not among the views handed to the superclass.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Ids fill slots 1 to 24, each of which is cast once in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.actionIcon0, 1);
        sViewsWithIds.put(ResourceIds.cancel, 2);
        sViewsWithIds.put(ResourceIds.actionIcon2, 3);
        sViewsWithIds.put(ResourceIds.actionIcon3, 4);
        sViewsWithIds.put(ResourceIds.actionIcon4, 5);
        sViewsWithIds.put(ResourceIds.tertiary0, 6);
        sViewsWithIds.put(ResourceIds.primary0, 7);
        sViewsWithIds.put(ResourceIds.heading, 8);
        sViewsWithIds.put(ResourceIds.primary1, 9);
        sViewsWithIds.put(ResourceIds.icon, 10);
        sViewsWithIds.put(ResourceIds.row0, 11);
        sViewsWithIds.put(ResourceIds.row1, 12);
        sViewsWithIds.put(ResourceIds.row2, 13);
        sViewsWithIds.put(ResourceIds.row3, 14);
        sViewsWithIds.put(ResourceIds.row4, 15);
        sViewsWithIds.put(ResourceIds.row5, 16);
        sViewsWithIds.put(ResourceIds.row6, 17);
        sViewsWithIds.put(ResourceIds.row7, 18);
        sViewsWithIds.put(ResourceIds.rowBarrier, 19);
        sViewsWithIds.put(ResourceIds.secondary0, 20);
        sViewsWithIds.put(ResourceIds.secondary1, 21);
        sViewsWithIds.put(ResourceIds.quaternary0, 22);
        // These two ids come from the app's R class instead of ResourceIds, but still need their
        // own slots below the count given to mapBindings.
        sViewsWithIds.put(R.id.dialog_button, 23);
        sViewsWithIds.put(R.id.txt_first_step_title, 24);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot plus the 24 mapped ids. Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
        );
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; views follow the superclass parameter order, e.g. slot 19 first and
        // slot 24 last, so swapping two entries of the same type would compile yet bind the wrong
        // views.
        super(bindingComponent, root, 0
                , (Barrier) bindings[19]
                , (Barrier) bindings[16]
                , (Barrier) bindings[13]
                , (ImageView) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (View) bindings[23]
                , (TextView) bindings[24]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is enough to make hasPendingBindings return true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
