/*
 * Abstract holder for a layout with a single LottieAnimationView, stored in a final field by the
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding3 extends NoVariablesBinding {

  @NonNull
  public final LottieAnimationView animation;

  protected LottieBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }
}
