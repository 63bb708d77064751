package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_expand_layout_photo_expanded_preview_ratio. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslExpandLayoutPhotoExpandedPreviewRatioBinding extends app.ui.binding.NoVariablesBinding {

    protected VslExpandLayoutPhotoExpandedPreviewRatioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
