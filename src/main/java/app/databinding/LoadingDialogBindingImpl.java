/*
 * Fills in the loading dialog binding from an inflated view tree. The static map assigns the
 * animation and message ids to slots 1 and 2 of the array that mapBindings returns; slot 0 is the
 * root FrameLayout. The private constructor passes those slots to the base class. With no
 * variables, a rebind only clears the single dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.core.ViewIds;

public class LoadingDialogBindingImpl extends LoadingDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final FrameLayout containerFrame;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        // view id -> index in the bindings array; slot 0 is the root.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.animationView, 1);
        map.put(ViewIds.messageText, 2);
    }

    public LoadingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private LoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
        this.containerFrame = (FrameLayout) bindings[0];
        // The root frame's tag is cleared, then setRootTag records this binding on the root, so
        // the binding can later be found from the view.
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which resets the flag. hasPendingBindings
        // therefore returns true only between this call and that run.
        requestRebind();
    }
}
