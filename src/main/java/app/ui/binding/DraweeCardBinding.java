/*
 * Exposes eight views of a card layout as public final fields, one of them an included
 * ShimmerLoadingBinding, and offers two static ways to inflate that layout. The single-argument
 * inflate supplies the default binding component, and both overloads end in
 * ViewDataBinding.inflateInternal with no parent and no attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

public abstract class DraweeCardBinding extends NoVariablesBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final ShimmerLoadingBinding header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The FrameLayout parameter named root becomes the public field root, separate from _root, which
   * goes to the superclass.
   */
  protected DraweeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, ImageView logo, SimpleDraweeView avatar, ShimmerLoadingBinding header,
      TextView title, TextView subtitle, TextView date, TextView count) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.logo = logo;
    this.avatar = avatar;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
    this.date = date;
    this.count = count;
  }

  @NonNull
  public static DraweeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DraweeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated view is added nowhere and gets no
    // layout parameters from a parent, so the caller must attach the root view itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.draweeCard, null,
      false, component);
  }
}
