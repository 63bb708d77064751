/*
 * View binding, not data binding, for a shimmer placeholder whose root is itself the shimmer
 * layout holding a content LinearLayout. bind checks for the required child and builds the
 * instance, and getRoot() and shimmer return the same view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ResourceIds;

public final class ShimmerLoadingBinding2 implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    private ShimmerLoadingBinding2(@NonNull ShimmerFrameLayout root, @NonNull LinearLayout content,
            @NonNull ShimmerFrameLayout shimmer) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLoadingBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.shimmer_content;
        // Searches the descendants of rootView, not rootView itself, so the content view must sit
        // inside the root.
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            // Turns the numeric ID into its resource name so the exception names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be a ShimmerFrameLayout or this cast throws ClassCastException. The same
        // object serves as both root and shimmer.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;
        return new ShimmerLoadingBinding2((ShimmerFrameLayout) rootView, content, shimmer);
    }
}
