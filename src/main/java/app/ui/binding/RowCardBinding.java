/*
 * Binds a card row: mapBindings fills an eleven-slot array from the root, slots 1 to 10 by view
 * ID, and the private constructor passes the header, card, images, texts, slider and action layout
 * to ItemCardBinding in that class's parameter order. It then clears the root's tag, registers the
 * binding on the root and calls invalidateAll, which marks the binding dirty and schedules a
 * rebind. Because no variables are bound, executeBindings only clears that mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.artimindchatbox.widget.SliderView;

import app.resources2.ResourceIds;

public class RowCardBinding extends ItemCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ResourceIds.header_layout, 1);
        viewsWithIds.put(ResourceIds.card_image, 2);
        viewsWithIds.put(ResourceIds.card_title_text, 3);
        viewsWithIds.put(ResourceIds.card_view, 4);
        viewsWithIds.put(ResourceIds.card_slider, 5);
        viewsWithIds.put(ResourceIds.card_icon, 6);
        viewsWithIds.put(ResourceIds.primary_text, 7);
        viewsWithIds.put(ResourceIds.secondary_text, 8);
        viewsWithIds.put(ResourceIds.action_layout, 9);
        viewsWithIds.put(ResourceIds.footer_text, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    public RowCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private RowCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow ItemCardBinding's constructor, not slot order: the action
        // layout from slot 9 comes first and the slider from slot 5 last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (CardView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (SliderView) bindings[5]
            );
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
        // Setting 1, which is nonzero, makes hasPendingBindings true until the scheduled
        // executeBindings resets the flag to 0.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
