/*
 * Holds typed references to an action button, an icon and a container for one layout, each set
 * once by the constructor and readable by any caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends NoVariablesBinding {
   @NonNull
   public final AppCompatButton actionButton;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final LinearLayout container;

   /**
    * Subclasses look the three views up and pass them in; the first three arguments go unchanged
    * to the base class constructor.
    */
   protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, ImageView icon, LinearLayout container) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.icon = icon;
      this.container = container;
   }
}
