/*
 * Connects an inflated card layout to its views. The public constructor collects them with
 * ViewDataBinding.mapBindings, and the private one passes the card, image and title to the parent
 * class and keeps the root layout itself. No variables are bound, so the three overrides only set,
 * test and clear a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.ResourceIds;

public class CardPhotoBinding extends AvatarCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view IDs to slots 1 to 3 of the bindings array; slot 0, the root layout, is not listed
     * here.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.avatarCard, 1);
        viewIdMap.put(ResourceIds.avatarImage, 2);
        viewIdMap.put(ResourceIds.avatarTitle, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CardPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indices 0 to 3, and null is passed because this layout declares
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private CardPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (SimpleDraweeView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping has used it; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit by this point, so this call leaves only
        // bit 0 set and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
