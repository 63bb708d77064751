/*
 * Concrete binding for a layout with no variables. The constructor has the data-binding library
 * collect the root and six views by id into an array, passes six of them to the base class and
 * keeps the root. The dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * and executeBindings just clears it because there is nothing to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;

public class OnboardingContentBinding extends OnboardingBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(ResourceIds.slider, 1);
        sViewsWithIds.put(ResourceIds.logoView, 2);
        sViewsWithIds.put(ResourceIds.sliderIndicator, 3);
        sViewsWithIds.put(ResourceIds.nextButton, 4);
        sViewsWithIds.put(ResourceIds.pricePlanLayout, 5);
        sViewsWithIds.put(ResourceIds.skipButton, 6);
    }

    public OnboardingContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 7 is the six mapped ids plus slot 0, which holds the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private OnboardingContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type at that id in the layout, or it fails at runtime. For
        // example, slot 4 holds the nextButton id but is read as a ConstraintLayout, and slot 6
        // holds the skipButton id and is read as a MaterialButton.
        super(bindingComponent, view, 0, (MaterialButton) bindings[6], (ConstraintLayout) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[5], (View) bindings[3], (ViewPager2) bindings[1]);
        // This -1 is replaced straight away by invalidateAll below, which sets the flag to 1 and
        // schedules the first bind.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it, and setRootTag then ties this
        // binding to the view.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Checking under the instance lock means this read sees the latest value written by
        // invalidateAll or executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
