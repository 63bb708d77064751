/*
 * View binding for a shimmer card layout whose root is a ShimmerFrameLayout. The static bind
 * method looks up each required child by id. It stops at the first one that is missing and throws
 * with that id's resource name; otherwise it builds an instance through the private constructor.
 * Instances only hold the views they were given. getRoot returns the same ShimmerFrameLayout that
 * is also exposed as shimmerContainerNative.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerCardBinding3 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final CardView card;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView shimmerText;

  private ShimmerCardBinding3(@NonNull ShimmerFrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel, @NonNull AppCompatButton btnAction,
      @NonNull TextView tvFooter, @NonNull CardView card, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull TextView shimmerText) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.btnAction = btnAction;
    this.tvFooter = tvFooter;
    this.card = card;
    this.shimmerContainerNative = shimmerView;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order, and only the first missing view is reported, even if later
   * ones are missing too.
   */
  @NonNull
  public static ShimmerCardBinding3 bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id still holding the lookup that failed. For example, if
    // tvTitle and ivIcon are found but tvLabel is not, id equals ResourceIds.tvLabel when control
    // reaches the throw.
    missingId: {
      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ResourceIds.btnAction;
      AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ResourceIds.tvFooter;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = ResourceIds.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If rootView is not a ShimmerFrameLayout, this
      // throws ClassCastException instead of the missing-view error below.
      ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

      id = ResourceIds.shimmerText;
      TextView shimmerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      // The cast root goes in twice, as rootView and as shimmerContainerNative.
      return new ShimmerCardBinding3(shimmerView, tvTitle, ivIcon, tvLabel, btnAction,
          tvFooter, card, shimmerView, shimmerText);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
