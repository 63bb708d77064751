/*
 * Collects the views of a native ad laid out inside a NativeAdView root: headline, icon, body,
 * call-to-action button, advertiser name, a media CardView and a price text. bind checks each
 * child id in turn. It returns a binding with every field non-null, or throws an exception that
 * names the first id it could not find. The class only binds an existing view, so callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding3 implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final TextView advertiserView;

  /**
   * This is the same object as the root view; both fields hold the cast rootView.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView mediaContainer;

  @NonNull
  public final TextView priceView;

  private NativeAdBinding3(@NonNull NativeAdView rootView, @NonNull TextView headlineView,
      @NonNull ImageView iconView, @NonNull TextView bodyView,
      @NonNull AppCompatButton callToActionButton, @NonNull TextView advertiserView,
      @NonNull NativeAdView adView, @NonNull CardView mediaContainer, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.headlineView = headlineView;
    this.iconView = iconView;
    this.bodyView = bodyView;
    this.callToActionButton = callToActionButton;
    this.advertiserView = advertiserView;
    this.adView = adView;
    this.mediaContainer = mediaContainer;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding3 bind(@NonNull View rootView) {
    // Each id is stored before its lookup so the failure path can report it. For example, if the
    // icon is absent, the block breaks with id equal to ResourceIds.adIcon, and the message ends
    // with that id's full resource name in package:type/entry form.
    int id;
    // Leaving this block means a required view is missing; id holds its resource id.
    missingId: {
      id = ResourceIds.adHeadline;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = ResourceIds.adIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.adBody;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = ResourceIds.adCallToAction;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = ResourceIds.adAdvertiser;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is taken as the ad view, so a root that is not a
      // NativeAdView throws ClassCastException here, before the media and price checks run.
      NativeAdView adView = (NativeAdView) rootView;

      id = ResourceIds.adMediaCard;
      CardView mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = ResourceIds.adPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new NativeAdBinding3((NativeAdView) rootView, headlineView, iconView, bodyView,
          callToActionButton, advertiserView, adView, mediaContainer, priceView);
    }
    // This is reached only through a break; getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
