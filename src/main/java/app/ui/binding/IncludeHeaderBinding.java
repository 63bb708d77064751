/*
 * Abstract holder whose only field is the nested binding of an included Lottie overlay layout,
 * passed in by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHeaderBinding extends NoVariablesBinding {

  @NonNull
  public final LottieOverlayBinding content;

  protected IncludeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieOverlayBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }
}
