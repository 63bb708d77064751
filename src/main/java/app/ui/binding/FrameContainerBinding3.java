package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a frame container and a nested ShimmerFrameBinding, both stored once in the
 * constructor for subclasses and callers.
 */
public abstract class FrameContainerBinding3 extends NoVariablesBinding {

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ShimmerFrameBinding headerBar;

    protected FrameContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
            ShimmerFrameBinding headerBar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container parameter is stored under the field name frAds.
        this.frAds = container;
        this.headerBar = headerBar;
    }
}
