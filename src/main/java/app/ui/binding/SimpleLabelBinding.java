/*
 * Wires an item_category_create_more_result tree into SimpleTextBinding, whose first view argument
 * is the LinearLayout root itself rather than a child. mapBindings returns two slots, the root and
 * the text view, and both go to the superclass. The constructor then tags the root and marks the
 * binding dirty, which executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources2.ResourceIds;

/**
 * Binds item_category_create_more_result to SimpleTextBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class SimpleLabelBinding extends SimpleTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.text, 1);
    }

    public SimpleLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the view with id text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[0],
            (TextView) bindings[1]);
        // this.root names an inherited field, not the root parameter that setRootTag receives on
        // the next line.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until the first executeBindings.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
