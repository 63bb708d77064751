/*
 * Maps a nine-slot layout onto NextButtonBinding: a custom button view, two FrameLayouts, an
 * image, two TextViews and an included layout. A root ConstraintLayout and a second included
 * layout are kept in private fields. Slots 0 to 3 are found by tag and slots 4 to 8 by view id,
 * all in one mapBindings scan. The private constructor casts and distributes the slots, binds each
 * included layout separately, clears the tags, registers on the root and requests a first rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class OnboardingNextBinding5 extends NextButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        viewsIndex.put(ResourceIds.resId2131363578, 4);
        viewsIndex.put(ResourceIds.resId2131363807, 5);
        viewsIndex.put(ResourceIds.resId2131363756, 6);
        viewsIndex.put(ResourceIds.resId2131362573, 7);
        viewsIndex.put(ResourceIds.resId2131362071, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final app.ui.binding.ShimmerNativeAdBinding nextButtonInclude;

    public OnboardingNextBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsIndex));
    }
    private OnboardingNextBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 are both bound as ShimmerNativeAdBinding. Slot 4 goes to the superclass
        // and slot 3 is stored in nextButtonInclude below; each is null if its view is missing.
        super(bindingComponent, root, 0
            , (com.elrino.firstopen.pelletix.VslOnboardingNextButton) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , bindings[4] != null ? app.ui.binding.ShimmerNativeAdBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // container and overlayLayout are superclass fields filled by the call above, so clearing
        // their tags must come after super.
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButtonInclude = bindings[3] != null ? app.ui.binding.ShimmerNativeAdBinding.bind((android.view.View) bindings[3]) : null;
        this.overlayLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 after the -1 initializer and schedules executeBindings.
        invalidateAll();
    }
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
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
