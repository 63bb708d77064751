/*
 * Binds the Lottie status layout: two view ids map to slots 1 and 2 of a three-slot array filled
 * by mapBindings, and the private constructor casts them into the animation and message fields. A
 * ConstraintLayout at slot 0 is the root. dirtyFlags, guarded by the instance lock, tracks whether
 * a rebind is pending; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.core.ViewIds;

public class LottieStatusBindingImpl extends LottieStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set, and the value stays non-zero after invalidateAll() sets it to 1, until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.loadingAnimation, 1);
        map.put(ViewIds.lottieStatusMessage, 2);
    }

    public LottieStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for loadingAnimation and 2 for lottieStatusMessage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }


    private LottieStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the reference is stored, before setRootTag tags the root
        // with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind request happens only once all fields are assigned.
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
