/*
 * Binds a four-slot card layout to LottieOverlayBinding. A FrameLayout, a LottieAnimationView and
 * a TextView are located by id, and a root ConstraintLayout is located by tag and kept privately.
 * One mapBindings pass in the public constructor builds the slot array. The private constructor
 * casts and distributes it, then clears the root tag, registers the binding on the root and
 * invalidates it. The dirty flag, guarded by the instance lock, is the only state the bind methods
 * touch.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class LottieCardBinding2 extends LottieOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        viewsIndex.put(ResourceIds.resId2131363086, 1);
        viewsIndex.put(ResourceIds.resId2131363766, 2);
        viewsIndex.put(ResourceIds.resId2131362434, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LottieCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsIndex));
    }
    private LottieCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes first because LottieOverlayBinding takes the FrameLayout before the
        // animation and text views; a null slot is passed on as null.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after dirtyFlags was initialised to -1, sets it to 1 and requests a rebind.
        invalidateAll();
    }
    /**
     * -1 sets every bit, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
