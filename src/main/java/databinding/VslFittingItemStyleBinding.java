package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_fitting_item_style. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslFittingItemStyleBinding extends app.ui.binding.NoVariablesBinding {

    protected VslFittingItemStyleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
