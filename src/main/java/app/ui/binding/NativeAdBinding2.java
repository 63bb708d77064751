/*
 * Maps the native ad layout, whose root is a ShimmerFrameLayout, into NativeAdBinding. mapBindings
 * fills a seven-slot array. The private constructor passes slot 0 as the shimmer root, together
 * with the ad view, content layout, icon, headline, body and call-to-action button. Without bound
 * variables, the dirty flag only tracks whether a rebind is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdBinding2 extends NativeAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.adView, 1);
        viewIds.put(ResourceIds.adContentLayout, 2);
        viewIds.put(ResourceIds.adAppIcon, 3);
        viewIds.put(ResourceIds.adHeadline, 4);
        viewIds.put(ResourceIds.adBody, 5);
        viewIds.put(ResourceIds.adCallToAction, 6);
    }

    private long dirtyFlags;

    public NativeAdBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: the root plus six mapped ids; absent views give null slots.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private NativeAdBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[4], (Button) bindings[6], (TextView) bindings[5], (RelativeLayout) bindings[2], (NativeAdView) bindings[1], (ShimmerFrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // The root is held by a superclass field, so its tag is cleared through that field; this
        // class keeps no root field of its own.
        this.shimmerLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1L and requests a rebind, so the first frame clears it through
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
