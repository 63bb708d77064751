/*
 * Binds a photo item layout with no variables. Six view slots are mapped once through the ID table
 * and cast into the superclass fields, with the root kept in a field of its own. One dirty-flag
 * field carries all binding state: the constructor and invalidateAll set it and request a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public class PhotoItemBindingImpl extends AvatarButtonBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final ConstraintLayout mRoot;
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      // Slots 1 to 5 are keyed by view ID; slot 0, the root, is absent from the table and is found
      // through its layout tag.
      sViewsWithIds.put(ResourceIds.resId2131362691, 1);
      sViewsWithIds.put(ResourceIds.resId2131363937, 2);
      sViewsWithIds.put(ResourceIds.resId2131363935, 3);
      sViewsWithIds.put(ResourceIds.resId2131362097, 4);
      sViewsWithIds.put(ResourceIds.resId2131362583, 5);
   }

   public PhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
   }

   private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Argument order is not slot order: slot 4 goes first as the button, and slot 1 is passed
      // third as the drawee image.
      super(bindingComponent, view, 0, (MaterialButton)bindings[4], (ImageView)bindings[5], (SimpleDraweeView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mRoot = (ConstraintLayout)bindings[0];
      // The root's tag is cleared once slot 0 is filled, so it does not stay on the view.
      this.mRoot.setTag(null);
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
