/*
 * Holds final references to the parts of a native ad layout: icon, headline, call-to-action
 * button, body text, media container and the NativeAdView itself. The class is abstract and stores
 * only what a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding5 extends NoVariablesBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final AppCompatButton callToAction;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * The two TextView arguments, headlineText and bodyText, share a type and are told apart only by
   * position.
   */
  protected NativeAdBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView headlineText, AppCompatButton callToAction, TextView bodyText,
      RelativeLayout mediaContainer, NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.headlineText = headlineText;
    this.callToAction = callToAction;
    this.bodyText = bodyText;
    this.mediaContainer = mediaContainer;
    this.nativeAdView = nativeAdView;
  }
}
