/*
 * Abstract holder for a list item that mixes plain views with four nested bindings for included
 * layouts: header, footer, body and toolbar. The views and nested bindings are all final, non-null
 * references supplied by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends NoVariablesBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerViewBinding header;

  @NonNull
  public final SliderScreenBinding2 footer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScreenListBinding body;

  @NonNull
  public final StatsBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View separator;

  /**
   * The nested bindings keep their own invalidation state. A subclass that should refresh them
   * with this binding has to pass the calls on, as CountdownBannerBinding does for its toolbar.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerViewBinding header, SliderScreenBinding2 footer,
      ImageView image, ScreenListBinding body, StatsBinding toolbar, TextView titleText,
      TextView subtitle, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.image = image;
    this.body = body;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.separator = separator;
  }
}
