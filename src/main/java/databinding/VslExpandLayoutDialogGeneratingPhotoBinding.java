package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_layout_dialog_generating_photo. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandLayoutDialogGeneratingPhotoBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandLayoutDialogGeneratingPhotoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
