/*
 * Abstract holder for a checkbox row layout, with a checkbox, an icon, a root ConstraintLayout, an
 * inner LinearLayout and five TextViews as final fields. A subclass constructor supplies every
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxRowBinding extends NoVariablesBinding {

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * Arguments bind by position. Title, subtitle, caption, label and value are all TextView, so
   * swapping two of them still compiles but points the fields at the wrong views.
   */
  protected CheckboxRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, ImageView icon, ConstraintLayout root, LinearLayout container,
      TextView title, TextView subtitle, TextView caption, TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.icon = icon;
    this.root = root;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.label = label;
    this.value = value;
  }
}
