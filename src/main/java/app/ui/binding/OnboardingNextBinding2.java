/*
 * Binds an onboarding page layout with a next button to OnboardingNextBinding. Slots 1 to 3 come
 * from tagged views and slots 4 to 8 from the id table, filling a nine-slot array. Two slots are
 * wrapped as ShimmerNativeAdBinding child bindings when their views exist; the rest are cast for
 * the superclass. No variables are bound, so executeBindings only resets the dirty flag.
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

import app.resources2.ResourceIds;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public class OnboardingNextBinding2 extends OnboardingNextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Ids begin at slot 4 because slots 0 to 3 are the root and three tagged views.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.imageOverlay, 4);
        viewIds.put(ResourceIds.onboardingTitle, 5);
        viewIds.put(ResourceIds.onboardingSubtitle, 6);
        viewIds.put(ResourceIds.onboardingImage, 7);
        viewIds.put(ResourceIds.nextButton, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ShimmerNativeAdBinding footerBinding;
    private long dirtyFlags;

    public OnboardingNextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private OnboardingNextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The view in slot 4 is wrapped with ShimmerNativeAdBinding.bind rather than cast, and the
        // wrapper is null when that view is missing from the layout.
        super(bindingComponent, view, 0, (VslOnboardingNextButton) bindings[8], (FrameLayout) bindings[1], (AppCompatImageView) bindings[7], (FrameLayout) bindings[2], bindings[4] != null ? ShimmerNativeAdBinding.bind((View) bindings[4]) : null, (TextView) bindings[5], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        // Clears the tag that located the frame in slot 1; the frame in slot 2 is cleared further
        // down.
        this.buttonContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 is bound the same way but kept here instead of going to the superclass; a layout
        // without that view leaves footerBinding null.
        this.footerBinding = bindings[3] != null ? ShimmerNativeAdBinding.bind((View) bindings[3]) : null;
        this.skipContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
