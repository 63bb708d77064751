/*
 * Exposes the views of a card layout as final fields that a subclass constructor fills once: an
 * image frame with an icon and a photo, three text lines and an embedded shimmer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CardSimpleBinding extends NoVariablesBinding {
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleDraweeView photo;

  /**
   * Unlike the other fields, this is the binding object of an included layout, so its inner views
   * are reached through it rather than directly.
   */
  @NonNull
  public final ShimmerResultBinding includedContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Each argument is stored unchanged once the superclass setup has run.
   */
  protected CardSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardRoot, FrameLayout imageFrame, ImageView icon, SimpleDraweeView photo,
      ShimmerResultBinding includedContent, TextView titleText, TextView subtitleText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.imageFrame = imageFrame;
    this.icon = icon;
    this.photo = photo;
    this.includedContent = includedContent;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }
}
