/*
 * Concrete binding for an onboarding page layout with a next button, two frames, an image, a
 * Lottie animation, texts and up to two included shimmer ad layouts. It resolves the views into
 * eleven slots with mapBindings, passes most of them to OnboardingNextBinding6 and keeps the root
 * and one included binding itself. With no bound variables, rebinding only sets or clears a dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

import app.resources2.ResourceIds;

public class VslOnboardingBinding extends OnboardingNextBinding6 {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ShimmerNativeAdBinding includedBinding;

    public VslOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: viewIds fixes slots four to ten. Slots zero to three are not listed, and
        // the constructor treats zero as the root ConstraintLayout, one and two as FrameLayouts,
        // and three as an included shimmer layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private VslOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots three and four may be null, so each is wrapped with ShimmerNativeAdBinding.bind
        // only when present and is otherwise passed or stored as null. Slot four goes to the
        // parent, and slot three is kept here as includedBinding.
        super(bindingComponent, root, 0, (VslOnboardingNextButton) bindings[10], (FrameLayout) bindings[1], (AppCompatImageView) bindings[7], (LottieAnimationView) bindings[8], (FrameLayout) bindings[2], bindings[4] != null ? ShimmerNativeAdBinding.bind((View) bindings[4]) : null, (TextView) bindings[6], (AppCompatTextView) bindings[9], (TextView) bindings[5]);
        this.containerFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedBinding = bindings[3] != null ? ShimmerNativeAdBinding.bind((View) bindings[3]) : null;
        this.contentFrame.setTag(null);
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
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Runs during class initialization, after the viewIds initializer above, so the map is
        // complete before any constructor calls mapBindings.
        viewIds.put(ResourceIds.shimmerNativeAd, 4);
        viewIds.put(ResourceIds.onboardingText, 5);
        viewIds.put(ResourceIds.onboardingSubtext, 6);
        viewIds.put(ResourceIds.onboardingImage, 7);
        viewIds.put(ResourceIds.onboardingLottie, 8);
        viewIds.put(ResourceIds.onboardingLabel, 9);
        viewIds.put(ResourceIds.onboardingNextButton, 10);
    }
}
