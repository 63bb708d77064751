/*
 * Binds a card layout with an animation view into 6 slots: slot 0 is the root ConstraintLayout
 * kept privately, and slots 1 to 5 are found by id and handed to ItemCardLottieBinding. No
 * variables or includes are bound, so the class only tracks mDirtyFlags between invalidateAll and
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;

public class ShimmerCardBinding extends ItemCardLottieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 makes a new binding report pending work until the first pass.
     */
    private long mDirtyFlags = -1;

    /**
     * The root from slot 0 is stored here instead of in the superclass.
     */
    @NonNull
    private final ConstraintLayout rootLayout5;

    static {
        // Slot numbers must match the casts in the private constructor, where slot 1 is a
        // ConstraintLayout and slot 2 a LottieAnimationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.topCard, 1);
        sViewsWithIds.put(ResourceIds.animationView, 2);
        sViewsWithIds.put(ResourceIds.cardSubView, 3);
        sViewsWithIds.put(ResourceIds.quaternary, 4);
        sViewsWithIds.put(ResourceIds.topLeftSurface, 5);
    }

    public ShimmerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; slot 2 is passed last because the superclass takes the animation
        // view after the layout, card and images.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LottieAnimationView) bindings[2]);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root.
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

}
