package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_layout_dialog_saving_image. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectLayoutDialogSavingImageBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectLayoutDialogSavingImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
