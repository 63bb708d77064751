/*
 * Binds a ConstraintLayout root holding an overlay container, a content layout, a frame, three
 * texts and three dividers, passing the views from a ten-slot mapBindings array to
 * CardOverlayBinding in that class's parameter order. The constructor clears the tags on frame and
 * on the root, registers the binding on the root and schedules a first rebind. The dirty flag is
 * the only state, and executeBindings just resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

public class FrameBinding extends CardOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 9 come from view IDs; slot 0 is the root, and slot 1, the FrameLayout, has no
        // ID entry here.
        viewsWithIds.put(ResourceIds.overlay_text_first, 2);
        viewsWithIds.put(ResourceIds.overlay_text_second, 3);
        viewsWithIds.put(ResourceIds.overlay_content_layout, 4);
        viewsWithIds.put(ResourceIds.overlay_divider_first, 5);
        viewsWithIds.put(ResourceIds.overlay_divider_second, 6);
        viewsWithIds.put(ResourceIds.overlay_divider_third, 7);
        viewsWithIds.put(ResourceIds.footer_text, 8);
        viewsWithIds.put(ResourceIds.overlay_container, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public FrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            );
        // Clears the plain tag that mapBindings matched on, so it does not stay attached to the
        // view after binding.
        this.frame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
