/*
 * Holds the views of a dialog layout, two buttons, a button row, an icon and two texts, and offers
 * static inflate methods. The one-argument inflate passes the default binding component to the
 * two-argument form, which inflates the dialog layout with no parent and casts the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class DialogBinding extends NoVariablesBinding {
   @NonNull
   public final AppCompatButton positiveButton;
   @NonNull
   public final AppCompatButton negativeButton;
   @NonNull
   public final LinearLayout buttonRow;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView messageText;

   protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton positiveButton, AppCompatButton negativeButton, LinearLayout buttonRow, ImageView icon, TextView titleText, TextView messageText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.buttonRow = buttonRow;
      this.icon = icon;
      this.titleText = titleText;
      this.messageText = messageText;
   }

   @NonNull
   public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
      // The component is resolved here, so callers that have none get the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and attach set to false, the returned binding's root is not attached to
      // any view group; the caller must add it to the hierarchy.
      return (DialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog, null, false, component);
   }
}
