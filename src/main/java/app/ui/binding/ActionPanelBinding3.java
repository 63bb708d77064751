/*
 * Holds four views of an action panel layout as public final fields, so callers reach them without
 * lookups. A subclass supplies the views through the protected constructor, which hands the
 * binding component, root and local field count to the superclass before storing the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding3 extends NoVariablesBinding {
  @NonNull
  public final AppCompatButton actionPanelLogoutButton;

  @NonNull
  public final ImageView actionPanelLogoutIcon;

  @NonNull
  public final LinearLayout actionPanelLogoutText;

  @NonNull
  public final TextView actionPanelPermissionsButton;

  protected ActionPanelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionPanelLogoutButton, ImageView actionPanelLogoutIcon,
      LinearLayout actionPanelLogoutText, TextView actionPanelPermissionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionPanelLogoutButton = actionPanelLogoutButton;
    this.actionPanelLogoutIcon = actionPanelLogoutIcon;
    this.actionPanelLogoutText = actionPanelLogoutText;
    this.actionPanelPermissionsButton = actionPanelPermissionsButton;
  }
}
