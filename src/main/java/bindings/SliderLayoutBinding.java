/*
 * Builds SliderBinding2 for an inflated layout that holds a button, an icon, a slider and a label.
 * The public constructor has mapBindings fill a five-slot array, with the root at 0 and the four
 * views at the slots the id table gives them. The private constructor hands those four views to
 * the base and keeps the root. It then clears the root's tag, stores the binding on it and
 * requests one rebind; the dirty bit, guarded by the instance lock, is all a rebind touches.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrino.artimindchatbox.widget.SliderView;
import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;
import app.ui.binding.SliderBinding2;

/**
 * Binds slider_layout, the before/after preview with its button, icon and label, to SliderBinding2.
 * The layout has no variables, so a rebind only clears the dirty flags.
 */
public class SliderLayoutBinding extends SliderBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and these slots must match the casts and
        // their order in the private constructor.
        sViewsWithIds.put(ResourceIds.button, 1);
        sViewsWithIds.put(ResourceIds.icon, 2);
        sViewsWithIds.put(ResourceIds.slider, 3);
        sViewsWithIds.put(ResourceIds.label, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SliderLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SliderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ImageView) bindings[2],
            (SliderView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
