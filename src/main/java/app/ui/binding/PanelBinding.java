/*
 * Exposes a title view, a content frame and two included-layout bindings as public final fields
 * set once by subclass constructors. It adds no behaviour to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ShimmerFrameBinding emptyState;

    @NonNull
    public final VslOnboardingBinding2 listHeader;

    @NonNull
    public final TextView titleView;
    /**
     * Values are stored as given, with no null checks.
     */
    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, VslOnboardingBinding2 listHeader, FrameLayout contentFrame, ShimmerFrameBinding emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listHeader = listHeader;
        this.contentFrame = contentFrame;
        this.emptyState = emptyState;
    }
}
