/*
 * Binds a native ad layout whose root is a NativeAdView and whose card, icon, title, text, body
 * and button views are passed to ButtonCardBinding. The layout has no variables, so the binding
 * only tracks one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.resources2.ResourceIds;

public class NativeAdBinding4 extends ButtonCardBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These six IDs fill indices 1 to 6 of the seven-slot bindings array, and index 0 is the
        // NativeAdView root.
        sViewsWithIds.put(ResourceIds.ad_card, 1);
        sViewsWithIds.put(ResourceIds.ad_icon, 2);
        sViewsWithIds.put(ResourceIds.ad_title, 3);
        sViewsWithIds.put(ResourceIds.ad_text, 4);
        sViewsWithIds.put(ResourceIds.ad_body, 5);
        sViewsWithIds.put(ResourceIds.ad_button, 6);
    }

    private long mDirtyFlags = -1L;

    /**
     * Kept here because the superclass constructor does not take the root NativeAdView.
     */
    @NonNull
    private final NativeAdView adView;

    public NativeAdBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NativeAdBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is icon (2), body (5), button (6), title (3), card (1), text (4). It
        // follows the superclass parameters, not the indices, and three of the six are TextView,
        // so a swap still compiles.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[5], (Button) bindings[6], (TextView) bindings[3], (CardView) bindings[1], (TextView) bindings[4]);
        this.adView = (NativeAdView) bindings[0];
        // Clears the layout tag on the ad root before setRootTag links the root to this binding.
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
