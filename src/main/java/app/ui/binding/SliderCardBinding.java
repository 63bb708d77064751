/*
 * Concrete binding for a card layout holding a slider title, an icon, a preview slider view and an
 * apply button. The constructor collects five views by id, passes the four children to the
 * superclass in that class's parameter order and keeps the card root itself. No variables exist,
 * so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;
import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;

public class SliderCardBinding extends SliderBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers here decide where each view lands in the array; slot 3 is the preview,
        // which the constructor casts to a slider view.
        viewIdMap.put(ResourceIds.textSliderTitle, 1);
        viewIdMap.put(ResourceIds.imageIcon, 2);
        viewIdMap.put(ResourceIds.imagePreview, 3);
        viewIdMap.put(ResourceIds.buttonApply, 4);
    }

    @NonNull
    private final CardView rootCard;

    private long dirtyFlags = -1L;

    public SliderCardBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private SliderCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the superclass order, not slot order: the button is at 4, the icon at
        // 2, the slider at 3 and the title at 1.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
                , (ImageView) bindings[2]
                , (SliderView) bindings[3]
                , (TextView) bindings[1]
                );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
