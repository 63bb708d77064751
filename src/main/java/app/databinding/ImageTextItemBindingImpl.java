/*
 * Builds the image text item binding from an inflated tree whose root is a LinearLayout.
 * mapBindings fills a three-slot array, with slot 0 for the root and slots 1 and 2 for the icon
 * and label ids, and the private constructor casts them into the parent's fields. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ViewIds;

public class ImageTextItemBindingImpl extends ImageTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.itemIcon, 1);
        SPARSE_VIEW_IDS.put(ViewIds.itemLabel, 2);

    }
    @NonNull
    private final LinearLayout rootView;
    private long mDirtyFlags;
    public ImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 must be one more than the highest mapped slot (2); otherwise the
        // label's slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
    }
    private ImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // All bits set marks the binding dirty until invalidateAll below replaces the value with
        // 1.
        this.mDirtyFlags = -1;
        rootView = (LinearLayout) bindings[0];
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
