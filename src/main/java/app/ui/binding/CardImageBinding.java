/*
 * Abstract holder for a card image layout: a CardView, an image and a title, set once by the
 * subclass constructor. The static factories inflate LayoutIds.item_card_image and cast the result
 * to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

public abstract class CardImageBinding extends NoVariablesBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SimpleDraweeView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The view is added to root only when attachToRoot is
    // true and root is non-null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the binding created for LayoutIds.item_card_image is not a CardImageBinding, the cast
    // throws ClassCastException.
    return (CardImageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_card_image, root, attachToRoot, component);
  }
}
