/*
 * Concrete binding for the card item declared in CardItemBinding5, built from a six-slot view
 * array. mapBindings fills slots 1 to 5 by ID and slot 0 with the root. The private constructor
 * casts each slot to the parent's parameter type. The dirty-flag overrides keep
 * hasPendingBindings, invalidateAll and executeBindings consistent although no variables exist.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.ResourceIds;

public class ItemCardBinding3 extends CardItemBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slot numbers decide which cast in the constructor receives each view, and they differ
        // from the parent's parameter order; for example the title is slot 5 but the fifth
        // argument reads bindings[5] only because it is cast at that position.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.card_item_image, 1);
        VIEW_ID_MAP.put(ResourceIds.card_item_card, 2);
        VIEW_ID_MAP.put(ResourceIds.card_item_avatar, 3);
        VIEW_ID_MAP.put(ResourceIds.card_item_divider, 4);
        VIEW_ID_MAP.put(ResourceIds.card_item_title, 5);
    }

    private long dirtyFlags = -1;

    public ItemCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private ItemCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and becomes container, so clearing container's tag
        // below clears the root's layout tag.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[2]
                , (SimpleDraweeView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (View) bindings[4]
        );
        container.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules a rebind; executeBindings then only resets the
        // flag.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
