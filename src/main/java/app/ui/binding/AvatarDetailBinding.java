/*
 * Binds the avatar layout's root, image and title views into the fields of AvatarItemBinding2 and
 * keeps one dirty flag. The layout has no variables, so invalidateAll marks the flag and schedules
 * a rebind, hasPendingBindings reports whether the flag is set, and executeBindings just clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.ResourceIds;

public class AvatarDetailBinding extends AvatarItemBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the view with this ID at index 1 of the bindings array and the title at
        // index 2; index 0 is always the root.
        sViewsWithIds.put(ResourceIds.avatar_image, 1);
        sViewsWithIds.put(ResourceIds.avatar_title, 2);
    }

    /**
     * A nonzero value means a rebind is pending. The initial -1 never lasts, because the
     * constructor calls invalidateAll, which sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public AvatarDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AvatarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match sViewsWithIds (1 is the image, 2 the title, 0 the root), so the two
        // tables change together. Clearing the root's tag stops it from carrying a layout tag once
        // setRootTag links the view back to this binding.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
