/*
 * Abstract holder for a large detail panel layout. It keeps 26 views as final fields, among them
 * three side-by-side LinearLayouts, seven numbered icons, five value TextViews, and two nested
 * bindings for included layouts. A subclass constructor supplies every reference in one positional
 * call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailPanelBinding extends NoVariablesBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  /**
   * A nested binding rather than a view. Its own invalidation and pending state are separate from
   * those of the views held here.
   */
  @NonNull
  public final StatsBinding toolbar;

  /**
   * Another nested binding, for the included footer layout. Its views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final CardGradientBinding footer;

  @NonNull
  public final LinearLayout bottomLeft;

  @NonNull
  public final LinearLayout bottomRight;

  @NonNull
  public final ImageView badgeLeft;

  @NonNull
  public final ImageView badgeRight;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  /**
   * There are 26 view arguments after the three base arguments. Many share a type (seven ImageView
   * icons, five TextView values), so an argument out of order still compiles but sets the wrong
   * field.
   */
  protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout leftPanel, LinearLayout centerPanel,
      LinearLayout rightPanel, ConstraintLayout root, TextView title, TextView subtitle,
      TextView caption, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven,
      StatsBinding toolbar, CardGradientBinding footer, LinearLayout bottomLeft,
      LinearLayout bottomRight, ImageView badgeLeft, ImageView badgeRight, TextView valueOne,
      TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.toolbar = toolbar;
    this.footer = footer;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.badgeLeft = badgeLeft;
    this.badgeRight = badgeRight;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
  }
}
