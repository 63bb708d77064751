/*
 * Binds a status bar layout through ViewBinding rather than data binding. bind looks up two image
 * views and a text view by ID under the given root, uses the root itself as the container, and
 * builds the binding. If any lookup returns null, it throws a NullPointerException naming the
 * resource of the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class StatusBarBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final AppCompatImageView imgChoose;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final AppCompatImageView btnBack;
   @NonNull
   public final AppCompatTextView title;

   /**
    * Parameter names differ from the fields: badge is stored in imgChoose, icon in btnBack and
    * label in title.
    */
   private StatusBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView badge, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container, @NonNull AppCompatTextView label) {
      this.rootView = rootView;
      this.imgChoose = badge;
      this.btnBack = icon;
      this.container = container;
      this.title = label;
   }

   @NonNull
   public static StatusBarBinding bind(@NonNull View rootView) {
      // id is reused for each lookup, so after a failure it still holds the ID that was not found,
      // and the message reports that one.
      int id = ResourceIds.resId2131362572;
      AppCompatImageView badge = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (badge != null) {
         id = ResourceIds.resId2131362582;
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            // The root serves as both the container and rootView and is passed twice below; a root
            // of any other type fails this cast.
            ConstraintLayout container = (ConstraintLayout)rootView;
            id = ResourceIds.resId2131363807;
            AppCompatTextView label = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
               return new StatusBarBinding(container, badge, icon, container, label);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
