/*
 * Builds the card binding from an inflated view tree. androidx ViewDataBinding.mapBindings fills a
 * ten-slot array, the private constructor casts each slot into the field its parent expects, and
 * the root CardView is kept in its own field. With no bindable variables, the dirty flag is the
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ViewIds;

public class CardLayoutBindingImpl extends CardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.cardIcon, 1);
        SPARSE_VIEW_IDS.put(ViewIds.cardHeader, 2);
        SPARSE_VIEW_IDS.put(ViewIds.labelText, 3);
        SPARSE_VIEW_IDS.put(ViewIds.cardTitle, 4);
        SPARSE_VIEW_IDS.put(ViewIds.cardSubtitle, 5);
        SPARSE_VIEW_IDS.put(ViewIds.cardContent, 6);
        SPARSE_VIEW_IDS.put(ViewIds.cardAction, 7);
        SPARSE_VIEW_IDS.put(ViewIds.cardTime, 8);
        SPARSE_VIEW_IDS.put(ViewIds.cardFrame, 9);

    }
    @NonNull
    private final CardView cardRoot;
    private long mDirtyFlags;
    public CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEW_IDS));
    }
    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        // Starts with every bit set so the object counts as dirty until invalidateAll replaces the
        // value with a single bit.
        this.mDirtyFlags = -1;
        cardRoot = (CardView) bindings[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then records this binding
        // on the root view.
        cardRoot.setTag(null);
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
