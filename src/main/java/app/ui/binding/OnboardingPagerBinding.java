/*
 * Maps an onboarding layout into OnboardingBinding: a pager, dots and progress indicators, an
 * action text and a native ad area. mapBindings fills a seven-slot array from the id table. The
 * private constructor casts the slots and wraps the ad area as a NativeAdBinding3 child binding.
 * The dirty flag starts set, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

import com.elrino.artimindchatbox.widget.CustomViewPager;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class OnboardingPagerBinding extends OnboardingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.nativeAdLayout, 1);
        viewIds.put(ResourceIds.viewPager, 2);
        viewIds.put(ResourceIds.controlsLayout, 3);
        viewIds.put(ResourceIds.dotsIndicator, 4);
        viewIds.put(ResourceIds.actionText, 5);
        viewIds.put(ResourceIds.progressIndicator, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public OnboardingPagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven is the root slot plus the six mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private OnboardingPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is bound through NativeAdBinding3.bind and passed as null when the layout lacks
        // that view; the other slots are cast in the superclass parameter order, not slot order.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[3], (DotsIndicator) bindings[4], (TextView) bindings[5], bindings[1] != null ? NativeAdBinding3.bind((View) bindings[1]) : null, (LinearProgressIndicator) bindings[6], (CustomViewPager) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on the view.
        this.rootLayout.setTag(null);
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
        // Setting 1L under the lock before requestRebind lets the scheduled executeBindings see
        // the flag it is meant to clear.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
