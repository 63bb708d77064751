package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_fitting_activity_collection. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslFittingActivityCollectionBinding extends app.ui.binding.NoVariablesBinding {

    protected VslFittingActivityCollectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
