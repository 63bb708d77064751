/*
 * Abstract base for a checkable list row: a CardView holding a checkbox, an icon, a container and
 * five text views, all exposed as final public fields set by the protected constructor. The static
 * inflate methods build the row through ViewDataBinding.inflateInternal with the listItemCheck
 * layout. The three-argument form forwards to the four-argument one with the default component, so
 * both take the same path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class ListItemCheckBinding extends NoVariablesBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  /**
   * Views are assigned by position in field order, so a subclass must pass them in exactly this
   * sequence; two TextViews swapped would compile but show text in the wrong place.
   */
  protected ListItemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView rootCard, AppCompatCheckBox checkBox, ImageView iconView, LinearLayout container,
      TextView titleText, TextView subtitleText, TextView descriptionText, TextView dateText,
      TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCard = rootCard;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.priceText = priceText;
  }

  /**
   * Convenience overload that supplies DataBindingUtil.getDefaultComponent() as the component argument.
   */
  @NonNull
  public static ListItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the row's layout parameters, and attachToRoot decides whether the
    // row is also added to it. The object returned is the concrete binding for this layout, typed
    // as this base class.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemCheck, root, attachToRoot, component);
  }
}
