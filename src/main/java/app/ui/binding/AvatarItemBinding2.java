/*
 * Abstract holder for the avatar item layout, with its image, root and title views as final,
 * non-null fields. The static factories inflate LayoutIds.item_avatar through the data binding
 * library and return the binding it creates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

public abstract class AvatarItemBinding2 extends NoVariablesBinding {

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  protected AvatarItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, ConstraintLayout root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static AvatarItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. As with LayoutInflater, attachToRoot only
    // takes effect when root is non-null; otherwise the inflated view is returned unattached.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this layout is not an
    // AvatarItemBinding2, so the layout ID and this class must stay paired.
    return (AvatarItemBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_avatar, root, attachToRoot, component);
  }
}
