/*
 * Abstract holder for a player controls layout with fourteen views, including two
 * ConstraintLayouts, a FrameLayout container, a ConstraintLayout Group, an avatar image and three
 * plain divider views. Each is a final, non-null field set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public abstract class PlayerControlsBinding extends NoVariablesBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group sets visibility and elevation on the views it references, so changing
   * its visibility also affects views held in other fields.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * View is the parameter type for divider, topDivider and bottomDivider, and any View subclass
   * fits those slots. Wrong argument order therefore still compiles and only shows up at runtime.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, MaterialButton actionButton, ConstraintLayout root, View divider,
      FrameLayout container, Group group, ConstraintLayout contentLayout, ImageView badge,
      AppCompatImageView arrow, SimpleDraweeView avatar, ImageView thumbnail, TextView title,
      View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionButton = actionButton;
    this.root = root;
    this.divider = divider;
    this.container = container;
    this.group = group;
    this.contentLayout = contentLayout;
    this.badge = badge;
    this.arrow = arrow;
    this.avatar = avatar;
    this.thumbnail = thumbnail;
    this.title = title;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
