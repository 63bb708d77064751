/*
 * Exposes the single TextView of its layout as a final field, set once by the constructor after
 * the first three arguments go to the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends NoVariablesBinding {
   @NonNull
   public final TextView textView;

   protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.textView = textView;
   }
}
