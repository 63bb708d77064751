package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_remove_object_layout_remove_obj_not_detect_obj. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslRemoveObjectLayoutRemoveObjNotDetectObjBinding extends app.ui.binding.NoVariablesBinding {

    protected VslRemoveObjectLayoutRemoveObjNotDetectObjBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
