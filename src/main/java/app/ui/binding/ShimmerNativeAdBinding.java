/*
 * Binds an ad-placeholder layout whose root is a shimmer frame, using plain view binding rather
 * than data binding. The static bind method looks up each required child by id in turn. It either
 * builds the binding or throws an exception naming the first id that was not found. The private
 * constructor only stores the results, and getRoot returns the same shimmer frame that
 * shimmerContainer holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ResourceIds;

public final class ShimmerNativeAdBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView footerText;

  private ShimmerNativeAdBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull AppCompatButton actionButton,
      @NonNull TextView bodyText, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout adContainer, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.mediaView = mediaView;
    this.adContainer = adContainer;
    this.shimmerContainer = shimmerContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ShimmerFrameLayout. Otherwise the cast before the footer lookup throws
   * ClassCastException after the first six lookups have succeeded.
   */
  @NonNull
  public static ShimmerNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id still holds
    // the id that was not found. For example, a missing mediaView exits with id equal to
    // resId2131361899.
    missingId: {
      id = ResourceIds.resId2131361890;
      // findChildViewById searches the views under rootView. A null result breaks out of the block
      // rather than carrying a null into a field.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361891;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361892;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361897;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361899;
      MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362251;
      ConstraintLayout adContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

      id = ResourceIds.resId2131363829;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ShimmerNativeAdBinding((ShimmerFrameLayout) rootView, iconImage, titleText,
          actionButton, bodyText, mediaView, adContainer, shimmerContainer, footerText);
    }
    // getResourceName turns the integer id into its package, type and entry name for the message,
    // and throws Resources.NotFoundException if the id names no resource. The local String and the
    // block label share the name missingId, which Java keeps in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
