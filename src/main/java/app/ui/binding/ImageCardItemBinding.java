/*
 * Data-binding class for a card item layout. mapBindings fills a 9-slot array, with the
 * ConstraintLayout root in slot 0 and eight children placed by ID, and the constructor passes them
 * to the superclass in the order it expects, not slot order. A first binding pass is requested at
 * once; with no bound expressions, each pass only clears the dirty flags.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.ResourceIds;

public class ImageCardItemBinding extends LottieCardBinding5 {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Covers slots 1 to 8, matching the array size 9 given to mapBindings; a view absent from the
     * inflated layout leaves its slot null.
     */
    @Nullable private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.cardImage, 1);
        viewIdMap.put(ResourceIds.cardOverlay, 2);
        viewIdMap.put(ResourceIds.imageCard, 3);
        viewIdMap.put(ResourceIds.cardIcon, 4);
        viewIdMap.put(ResourceIds.cardLoadingAnimation, 5);
        viewIdMap.put(ResourceIds.cardRoundedImage, 6);
        viewIdMap.put(ResourceIds.cardGroup, 7);
        viewIdMap.put(ResourceIds.cardText, 8);
    }

    /**
     * Starts all ones, so a binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ImageCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private ImageCardItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A wrong view type in the layout fails here with ClassCastException, since every cast is
        // evaluated before the superclass constructor runs.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CardView) bindings[3], (Group) bindings[7], (ImageView) bindings[1], (RoundedImageView) bindings[6], (ImageView) bindings[4], (LottieAnimationView) bindings[5], (TextView) bindings[8], (View) bindings[2]);
        this.root.setTag(null);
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
