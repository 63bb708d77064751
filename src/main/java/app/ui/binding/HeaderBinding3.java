/*
 * Looks up ten child views of a layout by resource id and keeps them, with the root
 * ConstraintLayout, as final fields of a view binding. An instance can only be built through bind.
 * bind checks each id in a fixed order and throws on the first lookup that returns null, naming
 * that id's resource. getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.veeyaar.supergradienttextview.GradientTextView;

import app.resources2.ResourceIds;

public final class HeaderBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final View divider;

  /**
   * Private, so bind is the only way to create an instance, and bind checks every argument for
   * null first.
   */
  private HeaderBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull LinearLayout infoRow, @NonNull ConstraintLayout bottomBar,
      @NonNull LinearLayout actionRow, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull GradientTextView gradientText, @NonNull View divider) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.infoRow = infoRow;
    this.bottomBar = bottomBar;
    this.actionRow = actionRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.gradientText = gradientText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding3 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it is the id the error
    // message reports.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the constructor and falls
    // through to the throw below. For example, if topBar and contentLayout are found but
    // avatarImage is not, id still equals ResourceIds.resId2131362701 when control leaves the
    // block.
    missingId: {
      id = ResourceIds.resId2131362220;
      // Returns null when no child of rootView has this id. If the view exists but has another
      // type, the cast throws ClassCastException.
      ConstraintLayout topBar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362230;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362701;
      ShapeableImageView avatarImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362995;
      LinearLayout infoRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363035;
      ConstraintLayout bottomBar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363057;
      LinearLayout actionRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363921;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363922;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363923;
      GradientTextView gradientText = (GradientTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gradientText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131364053;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root itself to
      // be a ConstraintLayout.
      return new HeaderBinding3((ConstraintLayout) rootView, topBar, contentLayout, avatarImage,
          infoRow, bottomBar, actionRow, titleText, subtitleText, gradientText, divider);
    }
    // Turns the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
