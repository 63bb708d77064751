/*
 * Exposes a button and a RecyclerView list from one layout as final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends NoVariablesBinding {
   @NonNull
   public final Button button;
   @NonNull
   public final RecyclerView list;

   /**
    * The first three arguments go straight to the base class.
    */
   protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, RecyclerView list) {
      super(_bindingComponent, _root, _localFieldCount);
      this.button = button;
      this.list = list;
   }
}
