/*
 * Builds the binding for a layout with no bound variables. The public constructor maps the view
 * tree into a four-slot array, and the private one casts each slot to its view type. One
 * dirty-flag field drives the rebind cycle: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ActionBarBindingImpl extends ButtonRowBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      // Slots 1 to 3 are keyed by view ID; slot 0, the root row, is not in this table and is found
      // through its layout tag.
      sViewsWithIds.put(ResourceIds.resId2131362552, 1);
      sViewsWithIds.put(ResourceIds.resId2131363679, 2);
      sViewsWithIds.put(ResourceIds.resId2131362098, 3);
   }

   public ActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   private ActionBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 3 is passed as the button, 1 as the image, 0 as the row and 2 as the text; this order
      // must match the superclass parameters.
      super(bindingComponent, view, 0, (AppCompatButton)bindings[3], (ImageView)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[2]);
      // Starts with every bit set, so the binding counts as pending even before invalidateAll
      // narrows the value to 1.
      this.mDirtyFlags = -1L;
      this.buttonRow.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      // No bound variables; only the dirty flags are reset.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
