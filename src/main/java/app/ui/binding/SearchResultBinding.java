/*
 * Concrete no-variable binding for a layout holding a title, an avatar and a RecyclerView under a
 * ConstraintLayout. The library collects those views into a four-slot array, and the constructor
 * hands them to the base class. The dirty flag is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class SearchResultBinding extends RecyclerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(ResourceIds.titleText, 1);
        sViewsWithIds.put(ResourceIds.avatar, 2);
        sViewsWithIds.put(ResourceIds.recyclerView, 3);
    }

    public SearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, and slots 1 to 3 follow sViewsWithIds. So the ImageView comes from
        // slot 2 (avatar), the TextView from slot 1 (titleText) and the RecyclerView from slot 3.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // rootLayout is inherited rather than declared here. Its tag is cleared before setRootTag
        // attaches this binding to view, and invalidateAll then replaces the -1 flag with 1 and
        // requests the first bind.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking on this keeps the read consistent with the writes made in executeBindings and
        // invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
