/*
 * Binds a nine-slot onboarding layout and passes its next button, image, frame and text views to
 * OnboardingNextBinding7. Slots 3 and 4 hold optional sections bound through
 * ShimmerNativeAdBinding.bind rather than as includes, so either may be null. It has no variables
 * and no local fields, so rebinding only sets and clears one flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

import app.resources2.ResourceIds;

public class OnboardingNextBinding4 extends OnboardingNextBinding7 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Null when mapBindings found no view for slot 3.
     */
    @Nullable
    private final ShimmerNativeAdBinding innerLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Replaced by 1L in the constructor; zero means no rebind is pending.
     */
    private long dirtyFlags = -1L;

    public OnboardingNextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private OnboardingNextBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 is wrapped in an ShimmerNativeAdBinding only when present; otherwise the base
        // receives null.
        super(bindingComponent, view, 0, (VslOnboardingNextButton) bindings[8], (FrameLayout) bindings[1], (AppCompatImageView) bindings[7], (FrameLayout) bindings[2], bindings[4] != null ? ShimmerNativeAdBinding.bind((View) bindings[4]) : null, (TextView) bindings[6], (TextView) bindings[5]);
        this.nextButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 is null-checked the same way slot 4 is for the base, so a layout without that
        // section still binds.
        this.innerLayout = bindings[3] != null ? ShimmerNativeAdBinding.bind((View) bindings[3]) : null;
        this.titleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // null because the overlays are bound directly with ShimmerNativeAdBinding.bind, not as
        // includes.
        INCLUDE_INFO = null;
        // Slots 4 to 8 are found by id, and a slot whose id is absent from the inflated view stays
        // null; slots 0 to 3 have no entry here and come from the layout's binding tags.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131363578, 4);
        VIEW_ID_MAP.put(ResourceIds.resId2131363807, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131363756, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362573, 7);
        VIEW_ID_MAP.put(ResourceIds.resId2131362071, 8);
    }
}
