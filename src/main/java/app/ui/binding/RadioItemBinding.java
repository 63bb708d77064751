/*
 * Gives direct access to an image, a radio button, a title text and a divider of one layout, as
 * final fields set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RadioItemBinding extends NoVariablesBinding {
   @NonNull
   public final SimpleDraweeView image;
   @NonNull
   public final AppCompatRadioButton radioButton;
   @NonNull
   public final TextView title;
   @NonNull
   public final View divider;

   /**
    * The first three arguments pass unchanged to the base class, and the four views follow in
    * field order.
    */
   protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView image, AppCompatRadioButton radioButton, TextView title, View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.image = image;
      this.radioButton = radioButton;
      this.title = title;
      this.divider = divider;
   }
}
