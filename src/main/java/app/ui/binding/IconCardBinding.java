/*
 * Abstract base for a card layout with an icon image and a text label. It exposes the CardView and
 * both children as final public fields, which subclasses fill through the protected constructor,
 * and passes the component, root and field count to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class IconCardBinding extends NoVariablesBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
