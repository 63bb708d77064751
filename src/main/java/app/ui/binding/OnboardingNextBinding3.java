/*
 * Groups the views of an onboarding step with a next button: a custom next-button widget, two
 * frames, an icon, a nested ShimmerNativeAdBinding and two texts. All fields are final and set by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public abstract class OnboardingNextBinding3 extends NoVariablesBinding {
   @NonNull
   public final VslOnboardingNextButton nextButton;
   @NonNull
   public final FrameLayout backgroundFrame;
   @NonNull
   public final AppCompatImageView iconView;
   @NonNull
   public final FrameLayout container;
   /**
    * Not a view but an object of type ShimmerNativeAdBinding; its content is reached through its
    * own members.
    */
   @NonNull
   public final ShimmerNativeAdBinding pageContent;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView descriptionText;

   /**
    * The two frames share a type, so their position in the call is the only thing that separates
    * them.
    */
   protected OnboardingNextBinding3(Object _bindingComponent, View _root, int _localFieldCount, VslOnboardingNextButton nextButton, FrameLayout backgroundFrame, AppCompatImageView iconView, FrameLayout container, ShimmerNativeAdBinding pageContent, TextView titleText, TextView descriptionText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.nextButton = nextButton;
      this.backgroundFrame = backgroundFrame;
      this.iconView = iconView;
      this.container = container;
      this.pageContent = pageContent;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }
}
