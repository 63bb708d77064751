package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_activity_erase. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectActivityEraseBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectActivityEraseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
