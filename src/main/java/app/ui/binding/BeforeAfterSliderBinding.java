/*
 * Looks up the views of a before/after slider layout and keeps them as typed fields, with a
 * FrameLayout as root. inflate builds the view tree and passes it to bind, which finds each
 * required child by id and either returns a binding holding all twelve or throws naming the first
 * id it could not find. The instance holds only these final references, so getRoot returns the
 * same root on every call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.belvarex.BeforeAfterSlider;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class BeforeAfterSliderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout afterPanel;

  @NonNull
  public final LinearLayout afterShadowContainer;

  @NonNull
  public final TextView afterText;

  @NonNull
  public final ImageView beforeAfterImage;

  @NonNull
  public final ConstraintLayout beforePanel;

  @NonNull
  public final TextView beforeText;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final BeforeAfterSlider seekBar;

  @NonNull
  public final View topShadow;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private BeforeAfterSliderBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout afterPanel,
      @NonNull ConstraintLayout beforePanel, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull ImageView beforeAfterImage, @NonNull BeforeAfterSlider seekBar,
      @NonNull LinearLayout afterShadowContainer, @NonNull TextView afterText,
      @NonNull TextView beforeText, @NonNull View bottomShadow, @NonNull View topShadow) {
    this.rootView = rootView;
    this.afterPanel = afterPanel;
    this.beforePanel = beforePanel;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.beforeAfterImage = beforeAfterImage;
    this.seekBar = seekBar;
    this.afterShadowContainer = afterShadowContainer;
    this.afterText = afterText;
    this.beforeText = beforeText;
    this.bottomShadow = bottomShadow;
    this.topShadow = topShadow;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets every failed lookup jump to one shared error path, and because id is
   * set before each lookup, after a break it holds exactly the id that was missing.
   */
  @NonNull
  public static BeforeAfterSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.afterPanel;
      // findChildViewById searches the children of rootView, not rootView itself, so a root
      // carrying one of these ids would not satisfy the lookup.
      ConstraintLayout afterPanel = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (afterPanel == null) {
        break missingId;
      }

      id = ResourceIds.beforePanel;
      ConstraintLayout beforePanel = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beforePanel == null) {
        break missingId;
      }

      id = ResourceIds.guideline7;
      Guideline guideline7 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = ResourceIds.guideline8;
      Guideline guideline8 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = ResourceIds.guideline9;
      Guideline guideline9 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = ResourceIds.beforeAfterImage;
      ImageView beforeAfterImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterImage == null) {
        break missingId;
      }

      id = ResourceIds.seekBar;
      BeforeAfterSlider seekBar = (BeforeAfterSlider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.afterShadowContainer;
      LinearLayout afterShadowContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (afterShadowContainer == null) {
        break missingId;
      }

      id = ResourceIds.afterText;
      TextView afterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (afterText == null) {
        break missingId;
      }

      id = ResourceIds.beforeText;
      TextView beforeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beforeText == null) {
        break missingId;
      }

      id = ResourceIds.bottomShadow;
      // A plain View needs no cast, but a null result still breaks out like the typed lookups.
      View bottomShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = ResourceIds.topShadow;
      View topShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the view passed in has
      // another type, even after all twelve children were found.
      return new BeforeAfterSliderBinding((FrameLayout) rootView, afterPanel, beforePanel,
          guideline7, guideline8, guideline9, beforeAfterImage, seekBar, afterShadowContainer,
          afterText, beforeText, bottomShadow, topShadow);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, if
    // guideline8 is absent, afterPanel, beforePanel and guideline7 have already passed, id holds
    // guideline8's id and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BeforeAfterSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters but leaves the
    // view unattached, so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(LayoutIds.beforeAfterSlider, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
