package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_dialog_action_in_result. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectDialogActionInResultBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectDialogActionInResultBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
