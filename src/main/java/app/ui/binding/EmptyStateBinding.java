package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

/**
 * Binds the included header bar: the shimmer container that holds the native ad while it loads.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative;

    private EmptyStateBinding(@NonNull View rootView, @NonNull ShimmerFrameLayout shimmerContainerNative) {
        this.rootView = rootView;
        this.shimmerContainerNative = shimmerContainerNative;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.shimmerContainerNative;
            ShimmerFrameLayout shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerNative == null) {
                break missingId;
            }

            return new EmptyStateBinding(rootView, shimmerContainerNative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
