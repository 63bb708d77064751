/*
 * Binds the lottie text layout, whose root is a FrameLayout and which also holds a
 * ConstraintLayout. Three ids map to slots 1 to 3 of a four-slot array filled by mapBindings, and
 * the private constructor casts them into LottieTextBinding's fields. dirtyFlags is the only
 * mutable state: invalidateAll and executeBindings change it, and hasPendingBindings reads it
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.core.ViewIds;

public class LottieTextBindingImpl extends LottieTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final FrameLayout containerFrame;

    /**
     * -1 sets every bit, so hasPendingBindings() is true from the start. invalidateAll() in the constructor sets it to 1, still
     * non-zero, until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.lottieTextRoot, 1);
        map.put(ViewIds.lottieTextAnimation, 2);
        map.put(ViewIds.lottieTextMessage, 3);
    }

    public LottieTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root frame, 1 lottieTextRoot, 2 the animation and 3 the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LottieTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in parameter order, so slot 2 goes first as the animation and slot 1
        // second as rootLayout.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        setRootTag(root);
        // Called last, after containerFrame and the root tag are set, so the rebind request sees a
        // complete binding.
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
        requestRebind();
    }
}
