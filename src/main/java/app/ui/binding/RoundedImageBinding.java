/*
 * Finds the four required children of a rounded icon layout, whose root is a ConstraintLayout, and
 * keeps them as typed fields. inflate creates the view tree and hands it to bind, which looks up
 * each child by id in a fixed order and either builds the binding or throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class RoundedImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final AppCompatImageView iconBg;

  @NonNull
  public final View topDivider;

  private RoundedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconBg, @NonNull RoundedImageView icon,
      @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.icon = icon;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block leaves it set to the id that
    // failed; with icon absent, for example, iconBg passes and the error names icon.
    missingId: {
      id = ResourceIds.iconBg;
      AppCompatImageView iconBg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      RoundedImageView icon = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.topDivider;
      View topDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all four children were found.
      return new RoundedImageBinding((ConstraintLayout) rootView, iconBg, icon, bottomDivider, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout parameters without adding the view, so bind
    // gets the layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.roundedImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
