/*
 * Binds an onboarding footer layout that has no binding expressions. mapBindings fills nine slots.
 * The private constructor passes most of them to OnboardingNextBinding7, wraps two slots as
 * ShimmerNativeAdBinding instances, and resets tags on the views it captured. The three dirty-flag
 * methods track only a single rebind bit.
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

public class NextButtonBinding2 extends OnboardingNextBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131363578, 4);
        sViewsWithIds.put(ResourceIds.resId2131363807, 5);
        sViewsWithIds.put(ResourceIds.resId2131363756, 6);
        sViewsWithIds.put(ResourceIds.resId2131362573, 7);
        sViewsWithIds.put(ResourceIds.resId2131362071, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ShimmerNativeAdBinding indicatorInclude;

    public NextButtonBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }
    private NextButtonBinding2(DataBindingComponent component, View root, Object[] viewBindings) {
        super(component, root, 0
            , (VslOnboardingNextButton) viewBindings[8]
            , (FrameLayout) viewBindings[1]
            , (AppCompatImageView) viewBindings[7]
            , (FrameLayout) viewBindings[2]
            , viewBindings[4] != null ? ShimmerNativeAdBinding.bind((View) viewBindings[4]) : null
            , (TextView) viewBindings[6]
            , (TextView) viewBindings[5]
            );
        this.nextButton.setTag(null);
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 is wrapped with the same null tolerance, but it is kept only in this class rather
        // than passed to the superclass.
        this.indicatorInclude = viewBindings[3] != null ? ShimmerNativeAdBinding.bind((View) viewBindings[3]) : null;
        this.footerContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so executeBindings runs once soon after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
