package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_clothes_dialog_action. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslClothesDialogActionBinding extends app.ui.binding.NoVariablesBinding {

    protected VslClothesDialogActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
