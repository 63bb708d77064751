/*
 * Binds an image-and-text item whose root is a FrameLayout wrapping a ConstraintLayout with an
 * icon, a title and a subtitle. The inner views go to ImageTextItemBinding2, and the root is kept
 * here. As in the other variable-free bindings, the only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ImageTextItemBinding3 extends ImageTextItemBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container, icon, title and subtitle take indices 1 to 4 of the five-slot bindings
        // array, and index 0 is the root.
        sViewsWithIds.put(ResourceIds.image_text_container, 1);
        sViewsWithIds.put(ResourceIds.image_text_icon, 2);
        sViewsWithIds.put(ResourceIds.image_text_title, 3);
        sViewsWithIds.put(ResourceIds.image_text_subtitle, 4);
    }

    private long mDirtyFlags = -1L;

    /**
     * The superclass constructor takes no root FrameLayout, so this class keeps it in its own
     * field.
     */
    @NonNull
    private final FrameLayout frameLayout;

    public ImageTextItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the index order: icon (2), container (1), title (3),
        // subtitle (4). Changing a cast means checking both this call and sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.frameLayout = (FrameLayout) bindings[0];
        // The layout tag is cleared on the root so the view holds no stale tag once setRootTag
        // links it to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the single flag as dirty. requestRebind then schedules
            // executeBindings, which resets it to 0.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
