package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_activity_photo_expand_generating. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandActivityPhotoExpandGeneratingBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandActivityPhotoExpandGeneratingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
