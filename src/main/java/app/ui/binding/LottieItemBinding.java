/*
 * Binds a 9-slot view tree to the LottieCardBinding3 fields. viewsWithIds sends slots 1 to 8 to
 * their ids and slot 0 holds the root. The private constructor casts those slots to their view
 * types in the superclass's parameter order. A lock-guarded dirty flag marks a pending rebind:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class LottieItemBinding extends LottieCardBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.resId2131363982, 1);
        viewsWithIds.put(ResourceIds.resId2131362583, 2);
        viewsWithIds.put(ResourceIds.resId2131362285, 3);
        viewsWithIds.put(ResourceIds.resId2131362636, 4);
        // This entry fills slot 5, which the constructor casts to RelativeLayout.
        viewsWithIds.put(ResourceIds.relativeContainer, 5);
        viewsWithIds.put(ResourceIds.resId2131362635, 6);
        viewsWithIds.put(ResourceIds.resId2131363090, 7);
        viewsWithIds.put(ResourceIds.resId2131362055, 8);
    }

    public LottieItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includes, viewsWithIds));
    }

    private LottieItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order follows the superclass parameters: slot 8 comes first as a MaterialButton, and
        // slot 1, a TextView, comes last. Any change to a slot's view type in the layout must be
        // mirrored in its cast here.
        super(dataBindingComponent, view, 0, (MaterialButton) bindings[8], (CardView) bindings[3], (ImageView) bindings[2], (RoundedImageView) bindings[6], (ImageView) bindings[4], (LottieAnimationView) bindings[7], (RelativeLayout) bindings[5], (TextView) bindings[1]);
        // All bits are set; invalidateAll below overwrites the value.
        this.mDirtyFlags = -1;

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Registers this binding on the root before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind, as nothing is bound from variables.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested after the lock is released, so the scheduled executeBindings can take the lock
        // itself.
        requestRebind();
    }
}
