/*
 * Declares an abstract binding that holds a single TextView, which subclasses pass in through the
 * protected constructor along with what NoVariablesBinding needs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends NoVariablesBinding {

  @NonNull
  public final TextView titleText;

  protected TitleTextBinding2(Object component, View root, int localFieldCount,
      TextView titleText) {
    super(component, root, localFieldCount);
    this.titleText = titleText;
  }

}
