/*
 * Binds a native-ad placeholder layout whose root is a ShimmerFrameLayout. The static bind method
 * looks up each child view by id under that root and builds the binding from the views it finds.
 * If any required child is missing, bind jumps out of a labelled block and throws a
 * NullPointerException that names the missing id. The built binding holds final references to the
 * root and its children, and getRoot returns the root as a ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import app.resources2.ResourceIds;

public final class NativeAdShimmerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView_;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout adShimmerContainer;

  /**
   * Refers to the same object as the root: bind passes the root view for both this field and
   * rootView_.
   */
  @NonNull
  public final ShimmerFrameLayout adsShimmerContainer;

  @NonNull
  public final TextView tvAd;

  private NativeAdShimmerBinding(@NonNull ShimmerFrameLayout rootView,
     @NonNull TextView adHeadline, @NonNull Button adCallToAction, @NonNull TextView adBody,
     @NonNull MediaView adMedia, @NonNull ConstraintLayout adShimmerContainer,
     @NonNull ShimmerFrameLayout adsShimmerContainer, @NonNull TextView tvAd) {
    this.rootView_ = rootView;
    this.adHeadline = adHeadline;
    this.adCallToAction = adCallToAction;
    this.adBody = adBody;
    this.adMedia = adMedia;
    this.adShimmerContainer = adShimmerContainer;
    this.adsShimmerContainer = adsShimmerContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NativeAdShimmerBinding bind(@NonNull View rootView) {
    // Holds the id of the last view looked up. When a lookup returns null, the break leaves this
    // id in place for the error message.
    int id;
    // Lookups run in declaration order, and the first null ends the search. For example, if the
    // headline and call-to-action views are found but the body view is not, id is left as
    // ResourceIds.adBody and the message names that resource.
    missingId: {
      id = ResourceIds.adHeadline;
      TextView adHeadline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = ResourceIds.adCallToAction;
      Button adCallToAction = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = ResourceIds.adBody;
      TextView adBody = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = ResourceIds.adMedia;
      MediaView adMedia = (MediaView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.adShimmerContainer;
      ConstraintLayout adShimmerContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adShimmerContainer == null) {
        break missingId;
      }

      // Needs no lookup, because the root itself is used as the shimmer container. A root of any
      // other type throws a ClassCastException here, before tvAd is looked up.
      ShimmerFrameLayout adsShimmerContainer = (ShimmerFrameLayout) rootView;

      id = ResourceIds.tvAd;
      TextView tvAd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new NativeAdShimmerBinding((ShimmerFrameLayout) rootView, adHeadline, adCallToAction,
          adBody, adMedia, adShimmerContainer, adsShimmerContainer, tvAd);
    }
    // Turns the numeric id into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
