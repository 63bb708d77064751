/*
 * Concrete binding for a layout with a single title TextView under a ConstraintLayout root. The
 * public constructor gets a two-slot array from mapBindings, with slot 1 from the ID map and slot
 * 0 the root. It passes the text view to the parent and marks itself dirty. executeBindings only
 * clears the flag because there are no variables.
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

public class TitleTextBinding3 extends TitleTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.title_text, 1);
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * -1 means pending until the first executeBindings; any non-zero value counts as pending.
     */
    private long dirtyFlags = -1;

    public TitleTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }

    private TitleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // Slot 0 is the root; its layout tag is cleared so only the binding tag set next remains.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding on the root return this binding.
        setRootTag(root);

        invalidateAll();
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
