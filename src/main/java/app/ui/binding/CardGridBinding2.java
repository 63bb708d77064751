/*
 * Keeps final references to the views of a card layout, so callers reach them without further
 * lookups: a button, a grid, a CardView, a container, a GradientTextView and four text views.
 * Being abstract, it only stores what a subclass passes in, after handing the binding component,
 * root and local field count to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.veeyaar.supergradienttextview.GradientTextView;

public abstract class CardGridBinding2 extends NoVariablesBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  /**
   * The four TextView parameters share a type, so their order must match the subclass's call, or
   * the fields end up pointing at the wrong views.
   */
  protected CardGridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, GridLayout gridLayout, CardView cardView, LinearLayout container,
      GradientTextView gradientText, TextView titleText, TextView subtitleText,
      TextView descriptionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.gridLayout = gridLayout;
    this.cardView = cardView;
    this.container = container;
    this.gradientText = gradientText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }
}
