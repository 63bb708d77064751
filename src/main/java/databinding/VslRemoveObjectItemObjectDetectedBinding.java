package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_item_object_detected. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectItemObjectDetectedBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectItemObjectDetectedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
