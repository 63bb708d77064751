/*
 * Binds a four-text row layout rooted in a ConstraintLayout, where only the pending-rebind flag
 * needs managing. The public constructor fills a five-slot array, and the private one passes the
 * four text views to the superclass and keeps the root. invalidateAll() then marks the binding
 * dirty until executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class FourTextBinding3 extends FourTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so these IDs take slots 1 to 4.
        sViewsWithIds.put(ResourceIds.rowTitle, 1);
        sViewsWithIds.put(ResourceIds.rowSubtitle, 2);
        sViewsWithIds.put(ResourceIds.rowDetail, 3);
        sViewsWithIds.put(ResourceIds.rowNote, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FourTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private FourTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: the superclass receives subtitle, detail, note and then title, which are
        // slots 2, 3, 4 and 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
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
    /**
     * Reports pending from dirtyFlags alone; right after construction it is 1, so this returns
     * true.
     */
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
