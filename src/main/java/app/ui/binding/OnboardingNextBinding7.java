/*
 * Abstract base for an onboarding screen with a custom next button, a close icon, header and
 * footer FrameLayouts, a title and a subtitle. It also holds the binding of a nested shimmer ad
 * layout. The protected constructor stores each value in a final public field and passes the rest
 * to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public abstract class OnboardingNextBinding7 extends NoVariablesBinding {
  @NonNull
  public final VslOnboardingNextButton nextButton;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * This holds the binding of a nested shimmer layout rather than a view; its views are reached
   * through its own fields.
   */
  @NonNull
  public final ShimmerNativeAdBinding shimmerAd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The views are stored by position, and the two FrameLayouts share a type, so swapping
   * headerContainer and footerContainer in a call would still compile.
   */
  protected OnboardingNextBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      VslOnboardingNextButton nextButton, FrameLayout headerContainer, AppCompatImageView closeIcon,
      FrameLayout footerContainer, ShimmerNativeAdBinding shimmerAd, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.headerContainer = headerContainer;
    this.closeIcon = closeIcon;
    this.footerContainer = footerContainer;
    this.shimmerAd = shimmerAd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
