/*
 * Binds a page item layout that has no variables. The public constructor maps the view tree into
 * nine slots using the ID table. The private one casts each slot into the superclass fields, wraps
 * slot 2 as a nested binding when present, clears the tags on the image frame and root, and marks
 * the binding dirty. A single flag field then tracks pending work for hasPendingBindings,
 * invalidateAll and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class PageItemBindingImpl extends CardSimpleBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Root of the layout, taken from slot 0 and held apart from the superclass fields.
    */
   @NonNull
   private final ConstraintLayout mRoot;
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      // Slots 2 to 8 are keyed by view ID; slots 0 and 1 are absent here and are found through
      // their layout tags.
      sViewsWithIds.put(ResourceIds.resId2131362721, 2);
      sViewsWithIds.put(ResourceIds.resId2131362572, 3);
      sViewsWithIds.put(ResourceIds.resId2131363913, 4);
      sViewsWithIds.put(ResourceIds.resId2131362691, 5);
      sViewsWithIds.put(ResourceIds.resId2131362245, 6);
      sViewsWithIds.put(ResourceIds.resId2131363968, 7);
      sViewsWithIds.put(ResourceIds.resId2131363969, 8);
   }

   public PageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
   }

   private PageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 2 goes through ShimmerResultBinding.bind only when a view was found there, otherwise
      // null is passed; the other slots are cast straight to their view types.
      super(bindingComponent, view, 0, (LinearLayout)bindings[6], (FrameLayout)bindings[1], (ImageView)bindings[3], (SimpleDraweeView)bindings[5], bindings[2] != null ? ShimmerResultBinding.bind((View)bindings[2]) : null, (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[8]);
      // All bits are set first, so the binding reads as pending from the start; invalidateAll then
      // narrows the value to 1.
      this.mDirtyFlags = -1L;
      this.imageFrame.setTag(null);
      this.mRoot = (ConstraintLayout)bindings[0];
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
