/*
 * Fills ListContainerBinding's four view fields from an inflated adapter_fashion_category tree.
 * mapBindings builds an array of five slots, the root at 0 and the views at 1 to 4 as the id table
 * places them. The private constructor casts those slots in order into the superclass. The root is
 * then tied to this binding and marked dirty, and executeBindings only resets mDirtyFlags because
 * nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

/**
 * Binds adapter_fashion_category to ListContainerBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class ListSectionBinding extends ListContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.container, 1);
        sViewsWithIds.put(ResourceIds.recyclerView, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        // Slot numbers must match the casts in the private constructor: slot 4 holds the view with
        // id emptyText and is cast to TextView.
        sViewsWithIds.put(ResourceIds.emptyText, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (LinearLayoutCompat) bindings[1],
            (RecyclerView) bindings[2],
            (TextView) bindings[3],
            (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings clears the flags;
        // hasPendingBindings stays true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the lock, because the language does not make a plain long write atomic, and a
            // caller on another thread and executeBindings both touch this field.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
