/*
 * Declares the view fields of a details layout: three constraint layouts, two icons, a divider and
 * fifteen text views, all passed in by a concrete subclass through the protected constructor. The
 * static inflate methods build the layout from LayoutIds.details with
 * ViewDataBinding.inflateInternal and cast whatever binding it creates to this type. The class
 * adds no binding logic of its own beyond NoVariablesBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 *
 *
 * @see app.resources2.LayoutIds
 */
public abstract class DetailsBinding extends NoVariablesBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View dividerView;

  /**
   * Arguments map to fields strictly by position; parentComponent, rootView and parentLayoutId go
   * unchanged to NoVariablesBinding.
   */
  protected DetailsBinding(Object parentComponent, View
      rootView, int parentLayoutId, ConstraintLayout containerLayout, ConstraintLayout leftLayout,
      ConstraintLayout rightLayout, ImageView leftIcon, ImageView rightIcon, TextView titleText,
      TextView subtitleText, TextView dateText, TextView timeText, TextView priceText,
      TextView ratingText, TextView durationText, TextView authorText, TextView genreText,
      TextView yearText, TextView countText, TextView statusText, TextView noteText, TextView
      footerText, TextView actionText, View dividerView) {
    super(parentComponent, rootView, parentLayoutId);
    this.containerLayout = containerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.durationText = durationText;
    this.authorText = authorText;
    this.genreText = genreText;
    this.yearText = yearText;
    this.countText = countText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag return a detached view tree, so callers must add
    // getRoot to a container themselves. A binding of any other type created for LayoutIds.details
    // would throw ClassCastException here.
    return (DetailsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.details, null, false, component);
  }

}
