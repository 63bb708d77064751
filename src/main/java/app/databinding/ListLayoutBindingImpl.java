/*
 * Builds the list binding from an inflated tree. mapBindings fills a nine-slot array with the
 * outer ConstraintLayout at slot 0 and eight mapped views at slots 1 to 8, and the private
 * constructor casts them into the parent's fields. The outer root is kept privately as rootView,
 * separate from the rootLayout field, which is the view with the listRoot id at slot 6. One dirty
 * flag under the instance lock tracks whether a rebind is pending.
 */
package app.databinding;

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

import app.core.ViewIds;

public class ListLayoutBindingImpl extends ListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.leftIcon, 1);
        SPARSE_VIEW_IDS.put(ViewIds.listDivider, 2);
        SPARSE_VIEW_IDS.put(ViewIds.labelText, 3);
        SPARSE_VIEW_IDS.put(ViewIds.listTitle, 4);
        SPARSE_VIEW_IDS.put(ViewIds.itemList, 5);
        SPARSE_VIEW_IDS.put(ViewIds.listRoot, 6);
        SPARSE_VIEW_IDS.put(ViewIds.rightIcon, 7);
        SPARSE_VIEW_IDS.put(ViewIds.footerText, 8);

    }
    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags;
    public ListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_VIEW_IDS));
    }
    private ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields and slots differ in order: subtitleText takes the labelText view at slot 3,
        // titleText the listTitle view at slot 4, and divider the listDivider view at slot 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (View) bindings[2]
            );
        this.mDirtyFlags = -1;
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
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

    /**
     * Returns true from construction until the rebind requested by invalidateAll runs
     * executeBindings.
     */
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
