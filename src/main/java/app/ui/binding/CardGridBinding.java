/*
 * Binds a card layout of twelve indexed views to the CardItemBinding fields: three views are
 * matched by their binding tags and nine by view id. The public constructor first runs
 * ViewDataBinding.mapBindings over the root to fill a twelve-slot array. The private constructor
 * then casts each slot, clears the binding tags, registers the binding on the root and marks it
 * dirty. With no variables, executeBindings only clears the dirty flag, which hasPendingBindings
 * and invalidateAll read and write under the same instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class CardGridBinding extends CardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        viewsIndex.put(ResourceIds.resId2131362721, 3);
        viewsIndex.put(ResourceIds.resId2131362572, 4);
        viewsIndex.put(ResourceIds.resId2131362128, 5);
        viewsIndex.put(ResourceIds.resId2131362131, 6);
        viewsIndex.put(ResourceIds.resId2131362607, 7);
        viewsIndex.put(ResourceIds.resId2131362975, 8);
        viewsIndex.put(ResourceIds.resId2131363717, 9);
        viewsIndex.put(ResourceIds.resId2131362297, 10);
        viewsIndex.put(ResourceIds.resId2131363982, 11);
    }

    public CardGridBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus slots 1 to 11. A view missing from the
        // tree leaves its slot null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsIndex));
    }
    private CardGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type, while a
        // null slot passes through as null. Slot 3 is wrapped in its own ShimmerResultBinding, or
        // stays null when that view is absent.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , bindings[3] != null ? app.ui.binding.ShimmerResultBinding.bind((android.view.View) bindings[3]) : null
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the binding tags these views carried, now that mapBindings has matched them to
        // slots.
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Runs after the field initializer has set dirtyFlags to -1, lowers it to 1 and schedules
        // a rebind.
        invalidateAll();
    }
    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // There are no variables or expressions, so a rebind only marks the binding clean.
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
