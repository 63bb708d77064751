package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * Binds the included feature list: the six feature rows, each marked selected.
 */
public final class AvatarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View featureOne;

    @NonNull
    public final View featureTwo;

    @NonNull
    public final View featureThree;

    @NonNull
    public final View featureFour;

    @NonNull
    public final View featureFive;

    @NonNull
    public final View featureSix;

    private AvatarBinding(@NonNull View rootView, @NonNull View featureOne, @NonNull View featureTwo, @NonNull View featureThree, @NonNull View featureFour, @NonNull View featureFive, @NonNull View featureSix) {
        this.rootView = rootView;
        this.featureOne = featureOne;
        this.featureTwo = featureTwo;
        this.featureThree = featureThree;
        this.featureFour = featureFour;
        this.featureFive = featureFive;
        this.featureSix = featureSix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.featureOne;
            View featureOne = ViewBindings.findChildViewById(rootView, id);
            if (featureOne == null) {
                break missingId;
            }

            id = ResourceIds.featureTwo;
            View featureTwo = ViewBindings.findChildViewById(rootView, id);
            if (featureTwo == null) {
                break missingId;
            }

            id = ResourceIds.featureThree;
            View featureThree = ViewBindings.findChildViewById(rootView, id);
            if (featureThree == null) {
                break missingId;
            }

            id = ResourceIds.featureFour;
            View featureFour = ViewBindings.findChildViewById(rootView, id);
            if (featureFour == null) {
                break missingId;
            }

            id = ResourceIds.featureFive;
            View featureFive = ViewBindings.findChildViewById(rootView, id);
            if (featureFive == null) {
                break missingId;
            }

            id = ResourceIds.featureSix;
            View featureSix = ViewBindings.findChildViewById(rootView, id);
            if (featureSix == null) {
                break missingId;
            }

            return new AvatarBinding(rootView, featureOne, featureTwo, featureThree, featureFour, featureFive, featureSix);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
