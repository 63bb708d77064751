/*
 * Binds an enhance screen layout. mapBindings fills a 12-slot array with views and one included
 * layout's binding, and the private constructor casts and passes them to the parent class. The
 * included binding is registered as a child, so invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own dirty flag and then forward to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.widget.EnhanceSliderView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class EnhanceBinding extends EnhanceScreenBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    static {
        includedLayouts = new IncludedLayouts(12);
        // View slot 1, the bottom layout, hosts one include; its binding lands in slot 3 and
        // reaches the parent constructor as a ButtonImageBinding.
        includedLayouts.setIncludes(1, new String[]{"layout_enhance_generated_fail"}, new int[]{3}, new int[]{LayoutIds.layout_enhance_generated_fail});
    }

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 4 to 11 are found by view ID; slots 0 to 3 are not in this map and come from the
        // root, the bottom layout, the frame and the include.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.enhanceActionBar, 4);
        viewIdMap.put(ResourceIds.enhanceTopIcon, 5);
        viewIdMap.put(ResourceIds.enhanceTitle, 6);
        viewIdMap.put(ResourceIds.enhanceSlider, 7);
        viewIdMap.put(ResourceIds.enhanceContent, 8);
        viewIdMap.put(ResourceIds.enhanceMessage, 9);
        viewIdMap.put(ResourceIds.enhanceBottomIcon, 10);
        viewIdMap.put(ResourceIds.enhanceLoading, 11);
    }
    // views
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout bottomLayout;

    public EnhanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private EnhanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, so the whole-binding dirty bit sits one place up at 1L << 1
        // = 0x2.
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (ConstraintLayout) bindings[8], (FrameLayout) bindings[2],
                (ImageView) bindings[5], (ImageView) bindings[10], (ButtonImageBinding) bindings[3], (LottieAnimationView) bindings[11],
                (TextView) bindings[6], (TextView) bindings[9], (EnhanceSliderView) bindings[7]);
        this.container.setTag(null);
        // Registering the included binding as a child makes its rebind requests go through this
        // binding.
        setContainedBinding(this.header);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 belongs to the single local field, so 0x2 is the bit that marks the whole
            // binding dirty.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too; without this its views would not be refreshed on the next
        // pass.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so checking this binding also covers
        // the child.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's bindings run inside this pass, after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
