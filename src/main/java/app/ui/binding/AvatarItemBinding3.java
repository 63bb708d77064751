/*
 * Data-binding class for a layout with a ConstraintLayout root and three ID-mapped children. The
 * constructor walks the view tree once with mapBindings, hands the Drawee image, overlay view and
 * label text to the superclass, and schedules a first binding pass. The layout binds no
 * expressions, so each pass only clears the dirty flags that invalidateAll sets.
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

public class AvatarItemBinding3 extends DraweeTextBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view ID to its slot in the bindings array. Slot 0 is left for the tagged
     * root, so the array size passed to mapBindings is 4.
     */
    @Nullable private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.avatarDrawee, 1);
        viewIdMap.put(ResourceIds.avatarOverlay, 2);
        viewIdMap.put(ResourceIds.avatarLabel, 3);
    }

    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public AvatarItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private AvatarItemBinding3(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
