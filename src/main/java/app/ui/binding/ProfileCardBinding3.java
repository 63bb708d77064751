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
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView frameImage;

  /**
   * The binding of an included layout rather than a view; that layout's views are reached through
   * this object.
   */
  @NonNull
  public final StatsBinding includedBinding;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final View separator;

  /**
   * Twenty views plus the included binding are assigned in parameter order. Eight of them are
   * ImageView or ShapeableImageView and three are MaterialTextView, so swapping neighbours
   * compiles silently.
   */
  protected ProfileCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ConstraintLayout contentLayout, Group group, ImageView iconView,
      ShapeableImageView avatarImage, ImageView thumbnailView, ImageView coverImage,
      ImageView borderImage, ImageView shadowImage, ImageView overlayImage, ImageView frameImage,
      StatsBinding includedBinding, ConstraintLayout headerLayout, LinearLayout footerLayout,
      ConstraintLayout bodyLayout, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView captionText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.group = group;
    this.iconView = iconView;
    this.avatarImage = avatarImage;
    this.thumbnailView = thumbnailView;
    this.coverImage = coverImage;
    this.borderImage = borderImage;
    this.shadowImage = shadowImage;
    this.overlayImage = overlayImage;
    this.frameImage = frameImage;
    this.includedBinding = includedBinding;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.separator = separator;
  }
}
