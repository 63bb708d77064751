/*
 * Keeps one FrameLayout reference, supplied by a subclass constructor along with the root view and
 * the local field count that go to the base binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout container;

    protected FrameContainerBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
