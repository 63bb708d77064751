/*
 * Concrete SliderItemBinding for a layout with no variables. The library maps the root and seven
 * views by id into an array, the constructor reorders them into the parent's parameter list, and
 * the root is kept in a private field. executeBindings only resets the dirty flag, because there
 * is nothing to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.ResourceIds;

public class SliderOnboardingBinding extends SliderItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 0 of the mapped array, kept here because SliderItemBinding has no field for the root
     * layout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(ResourceIds.roundedImage, 1);
        sViewsWithIds.put(ResourceIds.sliderView, 2);
        sViewsWithIds.put(ResourceIds.iconImage, 3);
        sViewsWithIds.put(ResourceIds.captionText, 4);
        sViewsWithIds.put(ResourceIds.subtitleText, 5);
        sViewsWithIds.put(ResourceIds.headlineText, 6);
        sViewsWithIds.put(ResourceIds.footerText, 7);
    }

    public SliderOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 8 is the seven mapped ids plus slot 0 for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SliderOnboardingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Traced through the parent constructor: slot 3 (iconImage) becomes imageView, slot 6
        // (headlineText) becomes titleView, slot 5 becomes subtitleView, slot 4 becomes
        // captionView and slot 7 becomes footerView. Changing an index in sViewsWithIds without
        // changing these reads moves a view into the wrong field.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (RoundedImageView) bindings[1], (SliderView) bindings[2],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
        // Overwritten by invalidateAll at the end, which sets the flag to 1 and requests the first
        // bind.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared after mapBindings has read the layout, and setRootTag then links this
        // binding to view.
        this.rootLayout.setTag(null);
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
