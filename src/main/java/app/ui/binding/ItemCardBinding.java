/*
 * Keeps final references to the views of an item card: a linear container, a constraint content
 * area, a card view, two images, four text views and a SliderView widget. The constructor stores
 * each argument once and forwards the first three to the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class ItemCardBinding extends NoVariablesBinding {
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final ConstraintLayout content;
   @NonNull
   public final CardView card;
   @NonNull
   public final ImageView thumbnail;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final TextView statusText;
   /**
    * The one field whose type comes from neither Android nor AndroidX.
    */
   @NonNull
   public final SliderView slider;

   /**
    * The two image and four text parameters form same-typed groups, so only argument order tells
    * them apart.
    */
   protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ConstraintLayout content, CardView card, ImageView thumbnail, ImageView icon, TextView titleText, TextView subtitleText, TextView priceText, TextView statusText, SliderView slider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.content = content;
      this.card = card;
      this.thumbnail = thumbnail;
      this.icon = icon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.statusText = statusText;
      this.slider = slider;
   }
}
