/*
 * Binds a four-label row layout whose root is a ConstraintLayout and which has no expressions to
 * evaluate. The constructor maps the tree into five slots, hands the four labels to the superclass
 * and keeps the root itself. After that, dirtyFlags only records whether executeBindings() has run
 * since the last invalidateAll().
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

public class FourLabelBinding extends TextRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These IDs take slots 1 to 4; slot 0 is the root, hence the count of 5 passed to
        // mapBindings.
        sViewsWithIds.put(ResourceIds.rowTitle, 1);
        sViewsWithIds.put(ResourceIds.rowSubtitle, 2);
        sViewsWithIds.put(ResourceIds.rowDescription, 3);
        sViewsWithIds.put(ResourceIds.rowValue, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FourLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private FourLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the labels in the order description, subtitle, title, value, so the
        // slot indices run 3, 2, 1, 4 rather than following the map above.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step read from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings() returns true until executeBindings() runs.
        invalidateAll();
    }

    /**
     * Only resets the flags; no view is written here.
     */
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
