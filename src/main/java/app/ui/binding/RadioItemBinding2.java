/*
 * Abstract holder for a radio item layout with a root ConstraintLayout, a rounded avatar, a radio
 * button, a label and a divider. Static factories inflate LayoutIds.item_radio and cast the
 * binding the library creates to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class RadioItemBinding2 extends NoVariablesBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * The subclass constructor supplies each view in this positional order, and every field keeps
   * its reference for the life of the binding.
   */
  protected RadioItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RoundedImageView avatar, AppCompatRadioButton radio, TextView label,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatar = avatar;
    this.radio = radio;
    this.label = label;
    this.divider = divider;
  }

  @NonNull
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent. When root is non-null and attachToRoot is false,
    // root still supplies the layout parameters, but the view is not added to it.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding created for LayoutIds.item_radio is not a
    // RadioItemBinding2.
    return (RadioItemBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_radio, root, attachToRoot, component);
  }
}
