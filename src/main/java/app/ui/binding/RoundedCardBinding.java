package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.ResourceIds;

/**
 * Binds a rounded card layout: a container, a card, a group, a rounded image, an icon, a text and
 * two plain views. mapBindings fills eight slots and every slot goes to the parent constructor, so
 * the class stores no views itself. No variables are bound; the dirty flag only records whether a
 * rebind is pending.
 */
public class RoundedCardBinding extends GroupCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 7 are found by view ID; slot 0, the container, is not listed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.cardTopView, 1);
        viewIdMap.put(ResourceIds.cardFrame, 2);
        viewIdMap.put(ResourceIds.cardIcon, 3);
        viewIdMap.put(ResourceIds.cardImage, 4);
        viewIdMap.put(ResourceIds.cardGroup, 5);
        viewIdMap.put(ResourceIds.cardText, 6);
        viewIdMap.put(ResourceIds.cardBottomView, 7);
    }

    public RoundedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7; null is passed because the layout has no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private RoundedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 7 are passed as plain Views, so no cast narrower than View is needed for
        // them.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CardView) bindings[2], (Group) bindings[5], (RoundedImageView) bindings[4],
                (ImageView) bindings[3], (TextView) bindings[6], (View) bindings[1], (View) bindings[7]);
        // container is the parent's field; its tag is cleared once mapping is done.
        this.container.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, leaving only bit 0 set and
        // scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 is the whole-binding bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending work, including the all-ones value before the constructor
            // resets it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
