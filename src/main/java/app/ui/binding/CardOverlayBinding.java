/*
 * Keeps typed references to the views of a card overlay layout: two constraint containers, a
 * frame, three text views and three plain views. Every field is final and assigned once in the
 * constructor, so callers read the views without lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardOverlayBinding extends NoVariablesBinding {
   @NonNull
   public final ConstraintLayout topContainer;
   @NonNull
   public final ConstraintLayout bottomContainer;
   @NonNull
   public final FrameLayout frame;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView detailText;
   @NonNull
   public final View divider;
   @NonNull
   public final View overlay;
   @NonNull
   public final View badge;

   /**
    * Views arrive in the order top container, bottom container, frame, title, subtitle, detail,
    * divider, overlay, badge; a subclass must pass them in exactly that order.
    */
   protected CardOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topContainer, ConstraintLayout bottomContainer, FrameLayout frame, TextView titleText, TextView subtitleText, TextView detailText, View divider, View overlay, View badge) {
      super(_bindingComponent, _root, _localFieldCount);
      this.topContainer = topContainer;
      this.bottomContainer = bottomContainer;
      this.frame = frame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.divider = divider;
      this.overlay = overlay;
      this.badge = badge;
   }
}
