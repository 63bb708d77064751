package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * Binds the included regenerate header: the regenerate button and the area that regenerates without a purchase.
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View btnRegen;

    @NonNull
    public final View clsRegenWithoutPurchased;

    private ContainerBinding(@NonNull View rootView, @NonNull View btnRegen, @NonNull View clsRegenWithoutPurchased) {
        this.rootView = rootView;
        this.btnRegen = btnRegen;
        this.clsRegenWithoutPurchased = clsRegenWithoutPurchased;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.btnRegen;
            View btnRegen = ViewBindings.findChildViewById(rootView, id);
            if (btnRegen == null) {
                break missingId;
            }

            id = ResourceIds.clsRegenWithoutPurchased;
            View clsRegenWithoutPurchased = ViewBindings.findChildViewById(rootView, id);
            if (clsRegenWithoutPurchased == null) {
                break missingId;
            }

            return new ContainerBinding(rootView, btnRegen, clsRegenWithoutPurchased);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
