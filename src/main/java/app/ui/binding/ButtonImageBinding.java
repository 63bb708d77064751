/*
 * Abstract holder that keeps references to a layout's button, root ConstraintLayout, icon and
 * label. A subclass constructor finds these views and passes them in, and each field is assigned
 * once here and never changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends NoVariablesBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout root, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.root = root;
    this.icon = icon;
    this.label = label;
  }
}
