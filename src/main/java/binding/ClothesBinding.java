package binding;

import android.view.View;

/**
 * Base binding for LayoutIds.activityClothes, the layout of VslClothesActivity, which only routes on
 * to the picker or the editor and reads no view of it; it maps only its root.
 */
public abstract class ClothesBinding extends app.ui.binding.NoVariablesBinding {

    protected ClothesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
