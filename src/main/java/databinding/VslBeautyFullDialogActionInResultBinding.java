package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_beauty_full_dialog_action_in_result. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslBeautyFullDialogActionInResultBinding extends app.ui.binding.NoVariablesBinding {

    protected VslBeautyFullDialogActionInResultBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
