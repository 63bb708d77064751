/*
 * Builds the guideline binding from an inflated tree. mapBindings fills a four-slot array, with
 * slot 0 holding the root ConstraintLayout, and the private constructor hands the guideline and
 * icons to the parent. As there are no variables, the only state is a dirty flag kept under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ViewIds;

public class GuidelineLayoutBindingImpl extends GuidelineLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.endImage, 1);
        SPARSE_VIEW_IDS.put(ViewIds.startImage, 2);
        SPARSE_VIEW_IDS.put(ViewIds.guideline, 3);

    }
    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags;
    public GuidelineLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }
    private GuidelineLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run opposite to field order: the guideline is slot 3, startIcon comes from the
        // startImage id at slot 2, and endIcon comes from endImage at slot 1.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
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
        // Clearing the flag is all a rebind does here, since there are no expressions to evaluate.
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
