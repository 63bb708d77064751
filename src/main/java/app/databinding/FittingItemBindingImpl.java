/*
 * Builds the fitting item binding from an inflated tree. It uses the same three ids as the clothes
 * item map but casts the image slot to the fitting package's RoundedCornerImageView. mapBindings
 * fills a four-slot array whose slot 0 is the root ConstraintLayout, and the private constructor
 * passes image, title and divider to FittingItemBinding in that order. The dirty flag, guarded by
 * the instance lock, is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ViewIds;

import com.elrino.beauty_full.common.fitting.widget.RoundedCornerImageView;

public class FittingItemBindingImpl extends FittingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.itemImage, 1);
        SPARSE_VIEW_IDS.put(ViewIds.itemDivider, 2);
        SPARSE_VIEW_IDS.put(ViewIds.itemTitle, 3);

    }
    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags;
    public FittingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }
    private FittingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title is slot 3 and the divider slot 2, so argument order differs from slot order. A
        // view of the wrong type in any slot throws ClassCastException here at construction.
        super(bindingComponent, root, 0
            , (RoundedCornerImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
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
     * Returns true from the constructor's invalidateAll until executeBindings runs and zeroes the
     * flag.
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
