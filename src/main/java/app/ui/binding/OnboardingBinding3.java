/*
 * Binds a dialog layout whose root is a ConstraintLayout holding a title, a description, an
 * ImageSlideView and two buttons. mapBindings fills a six-slot array. The private constructor
 * passes slots 1 to 5 to the superclass and keeps slot 0 as the root. With no variables to bind,
 * the instance only tracks a dirty flag. invalidateAll sets it, requestRebind leads to
 * executeBindings clearing it, and hasPendingBindings reports whether it is nonzero. All three
 * touch the flag under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.ImageSlideView;

import app.resources2.ResourceIds;

public class OnboardingBinding3 extends ImageSlideDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // Five ids in slots 1 to 5 plus the root in slot 0 give the array size of 6.
        sViewsWithIds.put(ResourceIds.screenTitleText, 1);
        sViewsWithIds.put(ResourceIds.descriptionText, 2);
        sViewsWithIds.put(ResourceIds.imageSlider, 3);
        sViewsWithIds.put(ResourceIds.primaryButton, 4);
        sViewsWithIds.put(ResourceIds.secondaryButton, 5);
    }

    public OnboardingBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The superclass receives the primary and secondary buttons first (slots 4 and 5),
            // then the description (slot 2), the title (slot 1) and the slider (slot 3).
            super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageSlideView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding there.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the binding pending (flag 0x1) with a rebind requested, so the first frame runs
        // executeBindings.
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
