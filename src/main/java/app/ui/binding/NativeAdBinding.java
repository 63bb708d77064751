/*
 * Keeps final references to the views of a native ad layout: icon, headline, call-to-action
 * button, body text, media container, the ad view and a shimmer layout. A subclass passes the
 * views to the protected constructor, which stores them after the superclass setup and does
 * nothing else.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final Button callToActionButton;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final RelativeLayout mediaContainer;

    /**
     * This type comes from the Google Mobile Ads SDK, unlike the framework widgets beside it.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, TextView headlineText, Button callToActionButton,
            TextView bodyText, RelativeLayout mediaContainer, NativeAdView nativeAdView,
            ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.headlineText = headlineText;
        this.callToActionButton = callToActionButton;
        this.bodyText = bodyText;
        this.mediaContainer = mediaContainer;
        this.nativeAdView = nativeAdView;
        this.shimmerLayout = shimmerLayout;
    }
}
