package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_activity_photo_expand_preview. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandActivityPhotoExpandPreviewBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandActivityPhotoExpandPreviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
