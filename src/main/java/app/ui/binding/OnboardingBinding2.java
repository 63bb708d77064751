/*
 * Holds final references to an onboarding layout's views: a background view, a constraint
 * container, a pager frame, three texts, a divider, an overlay and a ViewPager2. Each is set once
 * by the constructor, so callers reach the pager and texts through the binding without lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingBinding2 extends NoVariablesBinding {
   @NonNull
   public final View background;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final FrameLayout pagerFrame;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView footerText;
   @NonNull
   public final View divider;
   @NonNull
   public final View overlay;
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Background, divider and overlay share one type, as do the three texts, so argument order
    * alone decides which field each view lands in.
    */
   protected OnboardingBinding2(Object _bindingComponent, View _root, int _localFieldCount, View background, ConstraintLayout container, FrameLayout pagerFrame, TextView titleText, TextView subtitleText, TextView footerText, View divider, View overlay, ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.background = background;
      this.container = container;
      this.pagerFrame = pagerFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.divider = divider;
      this.overlay = overlay;
      this.viewPager = viewPager;
   }
}
