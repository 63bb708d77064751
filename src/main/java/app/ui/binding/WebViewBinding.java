package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

/**
 * Binds a web page layout with an icon, a title, a WebView and a progress bar. mapBindings fills
 * five slots: slots 1 to 4 go to the parent constructor and slot 0, the root, is kept here. With
 * no variables bound, the overrides only set, test and clear one dirty flag.
 */
public class WebViewBinding extends WebPageBinding2 {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 4 are found by view ID; slot 0, the root layout, is not listed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.webIcon, 1);
        viewIdMap.put(ResourceIds.webTitle, 2);
        viewIdMap.put(ResourceIds.webView, 3);
        viewIdMap.put(ResourceIds.webProgress, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in the order icon, progress bar, title, WebView, which
        // differs from their slot order 1, 4, 2, 3.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ProgressBar) bindings[4], (TextView) bindings[2],
                (WebView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root layout's tag once mapping has used it.
        this.rootLayout.setTag(null);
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
        // Nothing is bound here, so a pass only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
