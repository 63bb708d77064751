/*
 * Binds a twenty-one-slot panel layout onto ProfileBinding3. The views include three ImageViews,
 * two LinearLayouts, a Lottie animation, a slider widget, nine TextViews and three included
 * layouts that are each bound on their own. Slots 0 and 1 are matched by tag and slots 2 to 20 by
 * view id in one mapBindings scan. The private constructor casts each slot in the order
 * ProfileBinding3 expects, keeps the root privately, clears two tags, registers the binding on the
 * root and invalidates it. executeBindings, hasPendingBindings and invalidateAll share a single
 * dirty flag under the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class SliderPanelBinding extends ProfileBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsIndex = new android.util.SparseIntArray();
    static {
        // The ids for slots 2 to 4 belong to the included layouts; those slot numbers must match
        // the bind calls in the private constructor.
        viewsIndex.put(ResourceIds.resId2131362948, 2);
        viewsIndex.put(ResourceIds.resId2131362947, 3);
        viewsIndex.put(ResourceIds.resId2131362946, 4);
        viewsIndex.put(ResourceIds.resId2131362576, 5);
        viewsIndex.put(ResourceIds.resId2131363593, 6);
        viewsIndex.put(ResourceIds.resId2131363090, 7);
        viewsIndex.put(ResourceIds.resId2131362583, 8);
        viewsIndex.put(ResourceIds.resId2131362696, 9);
        viewsIndex.put(ResourceIds.resId2131363764, 10);
        viewsIndex.put(ResourceIds.resId2131363038, 11);
        viewsIndex.put(ResourceIds.resId2131363799, 12);
        viewsIndex.put(ResourceIds.resId2131363801, 13);
        viewsIndex.put(ResourceIds.resId2131363802, 14);
        viewsIndex.put(ResourceIds.resId2131363800, 15);
        viewsIndex.put(ResourceIds.resId2131362091, 16);
        viewsIndex.put(ResourceIds.resId2131363841, 17);
        viewsIndex.put(ResourceIds.resId2131363045, 18);
        viewsIndex.put(ResourceIds.resId2131363977, 19);
        viewsIndex.put(ResourceIds.resId2131363932, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SliderPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: indices 0 and 1 by tag, 2 to 20 by id. Any id absent from the tree leaves a
        // null slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsIndex));
    }

    private SliderPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 4 are both bound as ShapedImageItemBinding and slot 3 as HeaderBinding3;
        // each include is null when its view is missing. Nine arguments are TextViews, so
        // reordering any of them still compiles but attaches the wrong text view.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[16],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                bindings[4] != null ? app.ui.binding.ShapedImageItemBinding.bind((android.view.View) bindings[4]) : null,
                bindings[3] != null ? app.ui.binding.HeaderBinding3.bind((android.view.View) bindings[3]) : null,
                bindings[2] != null ? app.ui.binding.ShapedImageItemBinding.bind((android.view.View) bindings[2]) : null,
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (com.airbnb.lottie.LottieAnimationView) bindings[7],
                (com.elrino.artimindchatbox.widget.SliderView) bindings[6],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[19]);
        // contentLayout is a superclass field filled by the call above, so clearing its tag and
        // the root's tag must follow super.
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call dirtyFlags is 1 rather than the initial -1, and a rebind has been
        // requested.
        invalidateAll();
    }

    /**
     * -1 makes hasPendingBindings() report pending work until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        // With no variables to evaluate, a rebind only resets the flags to 0.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets dirtyFlags to bit 0 only, under the same lock used by executeBindings() and hasPendingBindings(), then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
