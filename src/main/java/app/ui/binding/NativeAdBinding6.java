/*
 * Binds a native ad layout whose root is a NativeAdView, mapping the root and five child views
 * into a 6-slot array and handing them typed to the superclass. The binding has no variables:
 * invalidateAll marks it dirty and requests a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports whether that clearing is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.resources2.ResourceIds;

public class NativeAdBinding6 extends NativeAdBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {;
        // adLayout takes slot 1 and the four ad parts slots 2 to 5; the constructor passes them as
        // icon, headline, call-to-action, body, layout and then root.
        sViewsWithIds.put(ResourceIds.adLayout, 1);
        sViewsWithIds.put(ResourceIds.adAppIcon, 2);
        sViewsWithIds.put(ResourceIds.adHeadline, 3);
        sViewsWithIds.put(ResourceIds.adBody, 4);
        sViewsWithIds.put(ResourceIds.adCallToAction, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public NativeAdBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (NativeAdView) bindings[0]
            );
        // The view's tag is cleared before setRootTag stores this binding on root, and
        // invalidateAll then schedules the first rebind.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
