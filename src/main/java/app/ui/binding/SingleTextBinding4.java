package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

/**
 * Concrete binding whose root is also the superclass's contentLayout. It keeps no separate root
 * field.
 */
public class SingleTextBinding4 extends LinearTextBinding2 {

    @Nullable
    private static final androidx.databinding.g_2.i_2 sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 1 is listed and slot 0 is the root. That is why the count passed below is 2.
        sViewsWithIds.put(ResourceIds.resId2131363855, 1);
    }

    private long mDirtyFlags = -1L;

    public SingleTextBinding4(@Nullable androidx.databinding.e_2 bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.g_2.u(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding4(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, passed to the superclass as contentLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                );
        this.contentLayout.setTag(null);
        z(root);
        // Runs last. r() sets the flags to 1 and calls x(), so p() returns true until h() resets
        // them.
        r();
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void r() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        x();
    }

    // No expressions to evaluate; only the dirty flags are cleared.
    @Override
    protected void h() {
        synchronized (this) {
                mDirtyFlags = 0L;
        }
    }
}
