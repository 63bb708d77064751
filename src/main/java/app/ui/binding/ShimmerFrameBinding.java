/*
 * Plain view binding for a native ad layout wrapped in a shimmer: bind looks up the headline,
 * call-to-action button, body text and media view under the given root and builds an instance only
 * when all four exist. The root must itself be a ShimmerFrameLayout and is exposed both by getRoot
 * and as shimmerContainerNative, so the two refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class ShimmerFrameBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ShimmerFrameBinding(@NonNull ShimmerFrameLayout rootView, @NonNull TextView titleView, @NonNull AppCompatButton actionButton, @NonNull TextView subtitleView, @NonNull MediaView mediaView, @NonNull ShimmerFrameLayout shimmerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.mediaView = mediaView;
        this.shimmerContainerNative = shimmerView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerFrameBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so on failure it names the first missing view.
        int id;
        id = ResourceIds.ad_headline;
        // findChildViewById searches root's descendants; a view found with another type makes the
        // cast throw ClassCastException.
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ResourceIds.ad_call_to_action;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.ad_body;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = ResourceIds.media;
                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
                    if (mediaView != null) {
                        // The root is cast, not checked, so a root of any other type throws
                        // ClassCastException here.
                        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;
                        return new ShimmerFrameBinding((ShimmerFrameLayout) rootView, titleView, actionButton, subtitleView, mediaView, shimmerView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name, e.g. the media id when only the media view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
