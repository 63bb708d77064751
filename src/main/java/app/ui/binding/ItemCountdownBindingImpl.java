/*
 * Concrete binding for a card item with buttons, texts, images and a countdown view. One tree walk
 * fills a 14-slot array; thirteen views go to the superclass and the root card stays in a private
 * field. Its dirty flag only records whether a rebind is pending, since there are no variables to
 * bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ItemCountdownBindingImpl extends DialogButtonsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the thirteen ids fill slots 1 to 13, which is why mapBindings is
        // asked for 14. Each id must name a view of the type it is cast to in the constructor, or
        // that cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.resId2131362573, 1);
        sViewsWithIds.put(ResourceIds.resId2131362049, 2);
        sViewsWithIds.put(ResourceIds.resId2131363050, 3);
        sViewsWithIds.put(ResourceIds.resId2131363927, 4);
        sViewsWithIds.put(ResourceIds.resId2131363860, 5);
        sViewsWithIds.put(ResourceIds.resId2131363865, 6);
        sViewsWithIds.put(ResourceIds.resId2131362074, 7);
        sViewsWithIds.put(ResourceIds.resId2131364020, 8);
        sViewsWithIds.put(ResourceIds.resId2131363875, 9);
        sViewsWithIds.put(ResourceIds.resId2131362596, 10);
        sViewsWithIds.put(ResourceIds.resId2131363961, 11);
        sViewsWithIds.put(ResourceIds.resId2131363982, 12);
        sViewsWithIds.put(ResourceIds.resId2131362583, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array first, then hands it to the private constructor, which unpacks
        // it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For instance, the two buttons come from
        // slots 2 and 7, and the countdown view from slot 8 (resId2131364020). Six TextView slots
        // sit side by side in this call, so a swapped index compiles and binds the wrong text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.elrino.artimindchatbox.widget.CountdownView) bindings[8]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's binding tag; setRootTag then records this binding on root so it
        // can be looked up from the view.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    /**
     * Starts at -1, with all bits set. invalidateAll sets it to 1 and executeBindings sets it to
     * 0, each under the instance lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() { synchronized(this) {
            mDirtyFlags = 0L;
    }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
