/*
 * Stores final references to an item layout's icon, container and six text views for a subclass of
 * NoVariablesBinding. Being abstract, it does no lookups; it keeps what its constructor is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemStatsBinding2 extends NoVariablesBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * The six TextView arguments share a type and are matched to fields only by position.
   */
  protected ItemStatsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, TextView titleText, TextView subtitleText,
      TextView valueText, TextView labelText, TextView captionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.footerText = footerText;
  }
}
