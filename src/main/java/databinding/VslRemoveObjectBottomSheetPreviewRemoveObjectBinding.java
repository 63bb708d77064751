package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_bottom_sheet_preview_remove_object. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectBottomSheetPreviewRemoveObjectBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectBottomSheetPreviewRemoveObjectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
