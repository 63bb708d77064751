/*
 * Declares the view fields of an item-card layout, among them a card, a rounded image, a Lottie
 * animation view and a nested StatsBinding; a concrete subclass fills them through the protected
 * constructor. The static inflate methods build LayoutIds.itemCard through
 * ViewDataBinding.inflateInternal and cast the result to this type. No binding logic is added
 * beyond NoVariablesBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

/**
 *
 *
 * @see app.resources2.LayoutIds
 */
public abstract class ItemCardBinding2 extends NoVariablesBinding {
  /**
   * Receives the constructor's titleText argument, the first view parameter after parentLayoutId.
   */
  @NonNull
  public final AppCompatTextView btnFaster;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RoundedImageView roundedImage;

  /**
   * A nested binding object for an included layout rather than a view, set from the innerBinding
   * argument.
   */
  @NonNull
  public final StatsBinding countdownBanner;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Fields are set strictly by argument position, so a subclass must pass the views in this order
   * even where field and parameter names differ.
   */
  protected ItemCardBinding2(Object parentComponent, View
      rootView, int parentLayoutId, AppCompatTextView titleText, FrameLayout frameContainer,
      CardView cardView, ConstraintLayout containerLayout, ConstraintLayout contentLayout,
      TextView labelText, ImageView iconImage, RoundedImageView roundedImage, StatsBinding
      innerBinding, LottieAnimationView animationView, LinearLayout actionsLayout, TextView dateText,
      TextView timeText) {
    super(parentComponent, rootView, parentLayoutId);
    this.btnFaster = titleText;
    this.frameContainer = frameContainer;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.roundedImage = roundedImage;
    this.countdownBanner = innerBinding;
    this.animationView = animationView;
    this.actionsLayout = actionsLayout;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the card comes back unattached, and callers add getRoot
    // to a container themselves.
    return (ItemCardBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCard, null, false, component);
  }

}
