/*
 * View binding for a shimmer layout that holds two frames. bind looks both frames up under the
 * given root, which must itself be a ShimmerFrameLayout, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public final class ShimmerFrameBinding2 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    private ShimmerFrameBinding2(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull FrameLayout frameLayout,
                                 @NonNull FrameLayout frameLayout2) {
        rootView = shimmerFrameLayout;
        leftFrame = frameLayout;
        rightFrame = frameLayout2;
    }

    @NonNull
    public static ShimmerFrameBinding2 bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so a failed lookup can be named in the
        // exception. For example, if the left frame is found but the right is not, the message
        // names shimmerRightFrame.
        int id = ResourceIds.shimmerLeftFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ResourceIds.shimmerRightFrame;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                return new ShimmerFrameBinding2((ShimmerFrameLayout) view, frameLayout, frameLayout2);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
