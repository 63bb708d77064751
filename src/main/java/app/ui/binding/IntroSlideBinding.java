/*
 * Binds an onboarding slide whose root ConstraintLayout, at slot 0, goes to OnboardingBinding2
 * along with a frame, texts, spacer views and a ViewPager2 drawn from a ten-slot mapBindings
 * array. Slot 2 is not passed to the superclass; if it is present, it is wrapped in its own
 * ShimmerFrameBinding2. The constructor clears the tags on the container and the pager frame,
 * registers the binding on the root and requests a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

public class IntroSlideBinding extends OnboardingBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only slots 3 to 9 are found by ID; slots 0, 1 and 2 are matched through layout tags,
        // since includes is null.
        viewsWithIds.put(ResourceIds.intro_top_view, 3);
        viewsWithIds.put(ResourceIds.intro_anchor_view, 4);
        viewsWithIds.put(ResourceIds.intro_view_pager, 5);
        viewsWithIds.put(ResourceIds.intro_title_text, 6);
        viewsWithIds.put(ResourceIds.intro_subtitle_text, 7);
        viewsWithIds.put(ResourceIds.intro_bottom_view, 8);
        viewsWithIds.put(ResourceIds.intro_description_text, 9);
    }
    private long dirtyFlags = -1;
    /**
     * Stays null when slot 2 was not found in the inflated layout.
     */
    @Nullable
    private final ShimmerFrameBinding2 featureIapInclude; 
    public IntroSlideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private IntroSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[3]
            , (View) bindings[8]
            , (ViewPager2) bindings[5]
            );
        this.container.setTag(null);
        this.pagerFrame.setTag(null);
        // Slot 2 holds a plain View because no include entry was declared, so the nested binding
        // is created here by binding that view directly.
        Object featureIap = bindings[2];
        this.featureIapInclude = (featureIap != null) ? ShimmerFrameBinding2.bind((View) featureIap) : null;
        setRootTag(root);
        invalidateAll();
    }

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
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
