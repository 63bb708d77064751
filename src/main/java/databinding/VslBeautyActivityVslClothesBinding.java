package databinding;

import android.view.View;

/**
 * Base binding for app.core.LayoutIds.vsl_beauty_activity_vsl_clothes. No caller reads a view of it yet, so it maps only
 * its root.
 */
public abstract class VslBeautyActivityVslClothesBinding extends app.ui.binding.NoVariablesBinding {

    protected VslBeautyActivityVslClothesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
