package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_enhance_layout_dialog_saving_image. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslEnhanceLayoutDialogSavingImageBinding extends app.ui.binding.NoVariablesBinding {

    protected VslEnhanceLayoutDialogSavingImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
