/*
 * Builds the editor binding from an inflated tree: mapBindings fills a six-slot array and the
 * private constructor casts the slots into the parent's fields. There is no separate root field,
 * because slot 0 (the root) is itself the LinearLayout stored as rightContainer. The dirty flag is
 * the only mutable state and is read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ViewIds;

public class EditorLayoutBindingImpl extends EditorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.clearIcon, 1);
        SPARSE_VIEW_IDS.put(ViewIds.leftContainer, 2);
        SPARSE_VIEW_IDS.put(ViewIds.inputField, 3);
        SPARSE_VIEW_IDS.put(ViewIds.searchIcon, 4);
        SPARSE_VIEW_IDS.put(ViewIds.messageText, 5);

    }
    private long mDirtyFlags;
    public EditorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }
    private EditorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: inputField is slot 3,
        // clearIcon 1, searchIcon 4, leftContainer 2, rightContainer the root at 0, and
        // messageText 5.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        this.mDirtyFlags = -1;
        // The tag is cleared through rightContainer since that field is the root view.
        rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
