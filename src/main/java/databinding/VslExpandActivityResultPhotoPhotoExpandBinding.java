package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_activity_result_photo_photo_expand. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandActivityResultPhotoPhotoExpandBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandActivityResultPhotoPhotoExpandBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
