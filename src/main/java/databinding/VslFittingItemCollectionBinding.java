package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_fitting_item_collection. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslFittingItemCollectionBinding extends app.ui.binding.NoVariablesBinding {

    protected VslFittingItemCollectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
