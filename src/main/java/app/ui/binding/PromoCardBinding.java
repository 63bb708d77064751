/*
 * Abstract base for a promotional card with two AppCompatButtons, an icon, a badge image, a title
 * and a subtitle. Subclasses fill all seven final public fields through the protected constructor,
 * which also hands the component, root and field count to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PromoCardBinding extends NoVariablesBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The arguments are stored positionally, so swapping the two buttons or the two images compiles
   * but gives them the wrong meaning.
   */
  protected PromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView cardView,
      ImageView iconImage, ImageView badgeImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
