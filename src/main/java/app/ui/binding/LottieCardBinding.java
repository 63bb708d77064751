/*
 * Declares five view fields for a card layout (a container, a CardView, a Fresco SimpleDraweeView,
 * an image and a Lottie animation view), which a concrete subclass passes through the protected
 * constructor in that order. It adds no binding state or inflate helpers beyond
 * NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *
 *
 * @see com.airbnb.lottie.LottieAnimationView
 */
public abstract class LottieCardBinding extends NoVariablesBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The first three arguments go unchanged to NoVariablesBinding; the rest are stored by position.
   */
  protected LottieCardBinding(Object parentComponent, View
      rootView, int parentLayoutId, ConstraintLayout containerLayout, CardView cardView,
      SimpleDraweeView avatarImage, ImageView iconImage, LottieAnimationView animationView) {
    super(parentComponent, rootView, parentLayoutId);
    this.containerLayout = containerLayout;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.animationView = animationView;
  }
}
