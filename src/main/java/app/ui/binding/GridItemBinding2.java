/*
 * Binds a grid item layout with no variables and no includes. mapBindings fills a 16-slot array
 * from the id table, and the private constructor casts fifteen slots to their view types for the
 * superclass while keeping slot 0, the root ConstraintLayout, in its own field. mDirtyFlags starts
 * with all bits set, is set to 1 by invalidateAll during construction, and is cleared by
 * executeBindings, which sets nothing on the views; hasPendingBindings only tests it for nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class GridItemBinding2 extends ActionGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {;
        // Slots run 1 to 15 in registration order, but the constructor does not pass them up in
        // that order, so a change here means finding the cast by index; footerText at slot 12, for
        // example, goes in as the sixth argument.
        sViewsWithIds.put(ResourceIds.dividerStart, 1);
        sViewsWithIds.put(ResourceIds.dividerEnd, 2);
        sViewsWithIds.put(ResourceIds.headerImage, 3);
        sViewsWithIds.put(ResourceIds.headerLayout, 4);
        sViewsWithIds.put(ResourceIds.headerTitle, 5);
        sViewsWithIds.put(ResourceIds.optionsGrid, 6);
        sViewsWithIds.put(ResourceIds.labelText, 7);
        sViewsWithIds.put(ResourceIds.valueText, 8);
        sViewsWithIds.put(ResourceIds.descriptionText, 9);
        sViewsWithIds.put(ResourceIds.summaryText, 10);
        sViewsWithIds.put(ResourceIds.footerLayout, 11);
        sViewsWithIds.put(ResourceIds.footerText, 12);
        sViewsWithIds.put(ResourceIds.primaryButton, 13);
        sViewsWithIds.put(ResourceIds.detailLabel, 14);
        sViewsWithIds.put(ResourceIds.noteLabel, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public GridItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 plus the fifteen registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GridItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last two arguments are the plain View dividers from slots 1 and 2; a cast that does
        // not match the layout's view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatButton) bindings[13]
            , (GridLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[14]
            , (View) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so setRootTag can then tie this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
