/*
 * Binds a list screen layout under a ConstraintLayout root: a frame, a title, a list, a message
 * and an optional shimmer placeholder. The public constructor maps the tree into six slots, and
 * the private one passes them to the superclass, wrapping the placeholder in its own binding when
 * it is present. The dirty flag then marks a rebind as pending until executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class RecyclerFrameBinding3 extends RecyclerHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 has no ID entry here, so the frame in that slot is found by its tag during
        // mapping; slots 2 to 5 come from these IDs.
        sViewsWithIds.put(ResourceIds.shimmerPlaceholder, 2);
        sViewsWithIds.put(ResourceIds.recyclerTitle, 3);
        sViewsWithIds.put(ResourceIds.recyclerList, 4);
        sViewsWithIds.put(ResourceIds.recyclerMessage, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public RecyclerFrameBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private RecyclerFrameBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When no placeholder view is found, this argument is null rather than a call to bind() on
        // null.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , bindings[2] != null ? ShimmerPlaceholderBinding.bind((View) bindings[2]) : null
        );
        // Clears the frame's tag once mapping is done, as is done for the root just below.
        this.flNativeAds.setTag(null);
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
