/*
 * Binds a header layout with gradient text into 8 slots: mapBindings returns the root
 * ConstraintLayout at slot 0 and seven id-matched views at slots 1 to 7, all passed to
 * ItemGradientTextBinding. No variables are bound, so the class only keeps mDirtyFlags, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.veeyaar.supergradienttextview.GradientTextView;

public class GradientHeaderBinding extends ItemGradientTextBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 makes a new binding report pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    static {
        // An id added here also needs a slot below 8, a larger count in the public constructor and
        // a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.topText, 1);
        sViewsWithIds.put(ResourceIds.headerLogo, 2);
        sViewsWithIds.put(ResourceIds.congratulation, 3);
        sViewsWithIds.put(ResourceIds.title_container, 4);
        sViewsWithIds.put(ResourceIds.titleText, 5);
        sViewsWithIds.put(ResourceIds.headerImage, 6);
        sViewsWithIds.put(ResourceIds.bottomText, 7);
    }

    public GradientHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    private GradientHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the superclass parameter order, e.g. slot 6 second, with slots 3 and 7 cast
        // to GradientTextView.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[1]
                , (GradientTextView) bindings[3]
                , (GradientTextView) bindings[7]
                , (TextView) bindings[5]);
        // The root is held by the superclass as rootLayout; only its binding tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to return true.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

}
