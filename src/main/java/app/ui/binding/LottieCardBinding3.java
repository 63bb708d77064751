package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract holder for a card layout that combines a MaterialButton, a CardView, a rounded avatar,
 * a badge, a Lottie animation, a RelativeLayout container and a title. Each is a final, non-null
 * field set once from a subclass constructor.
 */
public abstract class LottieCardBinding3 extends NoVariablesBinding {

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  /**
   * image and badge are both ImageView, so swapping their positions in a subclass call compiles
   * without error but points each field at the other view.
   */
  protected LottieCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, CardView card, ImageView image, RoundedImageView avatar,
      ImageView badge, LottieAnimationView animation, RelativeLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.card = card;
    this.image = image;
    this.avatar = avatar;
    this.badge = badge;
    this.animation = animation;
    this.container = container;
    this.title = title;
  }
}
