package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_item_ratio_expand. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandItemRatioExpandBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandItemRatioExpandBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
