/*
 * Binds the fitting screen layout in three steps. A static table maps nineteen view ids to slots 3
 * to 21 of a twenty-two-slot array, mapBindings fills that array from the inflated tree, and the
 * private constructor casts the slots into FittingBinding's fields. Slot 1 is the fitting frame
 * and slot 2 an optional container bound through IncludedBinding. dirtyFlags is the only mutable
 * state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.common.fitting.widget.FittingView;

import app.core.ViewIds;

public class FittingBindingImpl extends FittingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * Stays null when slot 2 is empty; otherwise it wraps that container view.
     */
    @Nullable
    private final IncludedBinding includedBinding;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work. invalidateAll() in the constructor then sets it to 1,
     * which is still non-zero, until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.fittingDivider4, 3);
        map.put(ViewIds.fittingUndoButton, 4);
        map.put(ViewIds.fittingTitleText, 5);
        map.put(ViewIds.fittingSubtitleText, 6);
        map.put(ViewIds.fittingShareButton, 7);
        map.put(ViewIds.fittingDivider1, 8);
        map.put(ViewIds.fittingView, 9);
        map.put(ViewIds.fittingLabelFour, 10);
        map.put(ViewIds.imageView, 11);
        map.put(ViewIds.fittingLabelTwo, 12);
        map.put(ViewIds.fittingLabelOne, 13);
        map.put(ViewIds.fittingDivider3, 14);
        map.put(ViewIds.fittingTabLayout, 15);
        map.put(ViewIds.fittingSaveButton, 16);
        map.put(ViewIds.fittingLabelThree, 17);
        map.put(ViewIds.fittingPager, 18);
        map.put(ViewIds.fittingItemList, 19);
        map.put(ViewIds.fittingDivider2, 20);
        map.put(ViewIds.loadingAnimation, 21);
    }

    public FittingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots: 0 is the root, 1 the frame, 2 the included container, and 3 to 21 come
        // from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private FittingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: imageView maps to slot 11, the second argument, so it becomes
        // closeButton; fittingDivider4 maps to slot 3, the nineteenth argument, so it becomes
        // divider4.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[16], (FittingView) bindings[9], (LottieAnimationView) bindings[21], (RecyclerView) bindings[19], (SmartTabLayout) bindings[15], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[10], (View) bindings[8], (View) bindings[20], (View) bindings[14], (View) bindings[3], (ViewPager2) bindings[18]);
        // Slot 1 has no id entry, so the frame's tag is cleared once it is held, like the root's
        // tag below.
        this.fittingRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        Object container = bindings[2];
        // bind is called only on a non-null container, so a missing include leaves the field null
        // rather than passing null on.
        this.includedBinding = container != null ? IncludedBinding.bind((View) container) : null;
        // invalidateAll() runs last, so every field, including includedBinding, is assigned before it is
        // called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables, so clearing the flag is all a binding pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as the writes, so a flag set on another thread is
            // visible here.
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the instance lock, but requestRebind() is called after the lock is
            // released.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
