/*
 * Binds a card layout with no variables and no included layouts. mapBindings fills a 10-slot
 * array, nine slots are passed to the superclass as typed fields, and slot 0, the root
 * ConstraintLayout, is kept in a private field here. executeBindings sets nothing on the views and
 * only clears mDirtyFlags, so hasPendingBindings is true only between an invalidateAll and the
 * next execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veeyaar.supergradienttextview.GradientTextView;

import app.resources2.ResourceIds;

public class GradientCardBinding extends CardGridBinding2{

    /**
     * null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {;
        sViewsWithIds.put(ResourceIds.cardView, 1);
        sViewsWithIds.put(ResourceIds.gradientTitle, 2);
        sViewsWithIds.put(ResourceIds.titleLabel, 3);
        sViewsWithIds.put(ResourceIds.optionsGrid, 4);
        sViewsWithIds.put(ResourceIds.captionLabel, 5);
        sViewsWithIds.put(ResourceIds.actionButton, 6);
        sViewsWithIds.put(ResourceIds.buttonsLayout, 7);
        sViewsWithIds.put(ResourceIds.detailLabel, 8);
        sViewsWithIds.put(ResourceIds.noteLabel, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public GradientCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GradientCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (GridLayout) bindings[4]
            , (CardView) bindings[1]
            , (LinearLayout) bindings[7]
            , (GradientTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping has read it, then setRootTag records this binding on
        // root and invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing under the lock means an invalidateAll from another thread either lands
                // before this pass and is absorbed by it, or lands after and stays pending.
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
