/*
 * Holds final, typed references to the views of one layout: an icon, an action button, a grid, two
 * rows, title, subtitle and detail text, five labels and two dividers. The class is abstract and
 * looks nothing up itself; a subclass finds the views and hands them to the constructor, which
 * passes the binding component, root and local field count on to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ActionGridBinding extends NoVariablesBinding {

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Each view argument goes into the field of the same name, in the listed order. Several
   * arguments share a type, so swapping two of them still compiles but wires a field to the wrong
   * view.
   */
  protected ActionGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatButton actionButton, GridLayout gridLayout,
      LinearLayout topRow, LinearLayout bottomRow, AppCompatTextView titleText,
      TextView subtitleText, TextView detailText, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour,
      AppCompatTextView labelFive, View dividerTop, View dividerBottom) {
    // The superclass is set up before any field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.gridLayout = gridLayout;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }
}
