/*
 * Holds final references to a profile card's views: a button, layouts, a Group, an avatar, seven
 * image views, three MaterialTextViews, a separator and a nested StatsBinding. The class is
 * abstract and looks nothing up itself. A subclass passes the views to the constructor, which
 * calls NoVariablesBinding first and then stores each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileCardBinding3 extends NoVariablesBinding {

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView imgCopyLink;

  @NonNull
  public final ImageView imgShareFacebook;

  @NonNull
  public final ImageView imgShareInstagram;

  @NonNull
  public final ImageView imgShareTwitter;

  @NonNull
  public final ImageView imgShareTikTok;

  @NonNull
  public final ImageView imgShareOther;

  /**
   * A nested binding for an included layout, not a View; the included layout's views are reached
   * through it.
   */
  @NonNull
  public final StatsBinding layoutSaleCountdown;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView txtShareLink;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final View separator;

  /**
   * Several parameters are stored under fields with other names: actionButton becomes btnDone,
   * iconView imgBack, thumbnailView imgCopyLink, coverImage imgShareFacebook, borderImage
   * imgShareInstagram, shadowImage imgShareTwitter, overlayImage imgShareTikTok, frameImage
   * imgShareOther, includedBinding layoutSaleCountdown and subtitleText txtShareLink. Callers must
   * pass arguments in parameter order, so check which field each parameter fills.
   */
  protected ProfileCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ConstraintLayout contentLayout, Group group, ImageView iconView,
      ShapeableImageView avatarImage, ImageView thumbnailView, ImageView coverImage,
      ImageView borderImage, ImageView shadowImage, ImageView overlayImage, ImageView frameImage,
      StatsBinding includedBinding, ConstraintLayout headerLayout, LinearLayout footerLayout,
      ConstraintLayout bodyLayout, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView captionText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = actionButton;
    this.contentLayout = contentLayout;
    this.group = group;
    this.imgBack = iconView;
    this.avatarImage = avatarImage;
    this.imgCopyLink = thumbnailView;
    this.imgShareFacebook = coverImage;
    this.imgShareInstagram = borderImage;
    this.imgShareTwitter = shadowImage;
    this.imgShareTikTok = overlayImage;
    this.imgShareOther = frameImage;
    this.layoutSaleCountdown = includedBinding;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.txtShareLink = subtitleText;
    this.captionText = captionText;
    this.separator = separator;
  }
}
