package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_beauty_activity_edit_clothes. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslBeautyActivityEditClothesBinding extends app.ui.binding.NoVariablesBinding {

    protected VslBeautyActivityEditClothesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
