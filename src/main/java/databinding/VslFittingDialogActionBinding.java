package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_fitting_dialog_action. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslFittingDialogActionBinding extends app.ui.binding.NoVariablesBinding {

    protected VslFittingDialogActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
