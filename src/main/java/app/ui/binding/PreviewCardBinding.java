/*
 * Keeps final references to a preview card's views: a close image, an action button, a CardView, a
 * constraint Group and two images, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PreviewCardBinding extends NoVariablesBinding {
   @NonNull
   public final AppCompatImageView closeButton;
   @NonNull
   public final MaterialButton actionButton;
   @NonNull
   public final CardView cardView;
   /**
    * A ConstraintLayout Group draws nothing itself; it is the handle for changing the visibility
    * of its member views together.
    */
   @NonNull
   public final Group group;
   @NonNull
   public final ImageView imageFirst;
   @NonNull
   public final ImageView imageSecond;

   protected PreviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, MaterialButton actionButton, CardView cardView, Group group, ImageView imageFirst, ImageView imageSecond) {
      super(_bindingComponent, _root, _localFieldCount);
      this.closeButton = closeButton;
      this.actionButton = actionButton;
      this.cardView = cardView;
      this.group = group;
      this.imageFirst = imageFirst;
      this.imageSecond = imageSecond;
   }
}
