/*
 * View binding for a shimmer result layout whose root is itself a ShimmerFrameLayout. bind finds
 * five children by id in a fixed order and takes the sixth reference, shimmerResultContainer, from
 * the root itself. It stops at the first missing child and throws with that id's resource name.
 * getRoot returns the same object as shimmerResultContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public final class ShimmerResultBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Same instance as rootView; it is exposed publicly under this name, while getRoot returns it
     * as the root.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerResultContainer;

    @NonNull
    public final Button shimmerButtonGiveUp;

    @NonNull
    public final ConstraintLayout shimmerLoadingGroup;

    @NonNull
    public final TextView shimmerView;

    @NonNull
    public final TextView tvShimmerDescription;

    @NonNull
    public final TextView tvShimmerStatus;

    private ShimmerResultBinding(
        @NonNull ShimmerFrameLayout rootView,
        @NonNull ShimmerFrameLayout shimmerResultContainer,
        @NonNull Button shimmerButtonGiveUp,
        @NonNull ConstraintLayout shimmerLoadingGroup,
        @NonNull TextView shimmerView,
        @NonNull TextView tvShimmerDescription,
        @NonNull TextView tvShimmerStatus
    ) {
        this.rootView = rootView;
        this.shimmerResultContainer = shimmerResultContainer;
        this.shimmerButtonGiveUp = shimmerButtonGiveUp;
        this.shimmerLoadingGroup = shimmerLoadingGroup;
        this.shimmerView = shimmerView;
        this.tvShimmerDescription = tvShimmerDescription;
        this.tvShimmerStatus = tvShimmerStatus;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerResultBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            // Lookup order (shimmerView, button, description, loading group, status) differs from
            // field order; the first missing view in this order is the one reported.
            id = ResourceIds.shimmerView;
            TextView shimmerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }
            id = ResourceIds.shimmerButtonGiveUp;
            Button shimmerButtonGiveUp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (shimmerButtonGiveUp == null) {
                break missingId;
            }
            id = ResourceIds.tvShimmerDescription;
            TextView tvShimmerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShimmerDescription == null) {
                break missingId;
            }
            id = ResourceIds.shimmerLoadingGroup;
            ConstraintLayout shimmerLoadingGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoadingGroup == null) {
                break missingId;
            }
            // Taken from the root by cast, not by lookup; a root of another type throws
            // ClassCastException here, before tvShimmerStatus is checked.
            ShimmerFrameLayout shimmerResultContainer = (ShimmerFrameLayout) rootView;
            id = ResourceIds.tvShimmerStatus;
            TextView tvShimmerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShimmerStatus == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as shimmerResultContainer.
            return new ShimmerResultBinding(
                shimmerResultContainer,
                shimmerResultContainer,
                shimmerButtonGiveUp,
                shimmerLoadingGroup,
                shimmerView,
                tvShimmerDescription,
                tvShimmerStatus
            );
        }
        // Reached only through a break; getResourceName gives the readable name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
