/*
 * Binds the radio item layout described by RadioItemBinding, which has no variables. The public
 * constructor maps five slots by view ID and tag. The private one casts slots 1 to 4 into the four
 * superclass views, keeps slot 0 as the root and then marks the binding dirty. A single flag field
 * tracks pending work between invalidateAll, executeBindings and hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadioItemBindingImpl extends RadioItemBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final ConstraintLayout mRoot;
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      // Maps four view IDs to slots 1 to 4; slot 0, the root, is found through its layout tag.
      sViewsWithIds.put(ResourceIds.resId2131364087, 1);
      sViewsWithIds.put(ResourceIds.resId2131362637, 2);
      sViewsWithIds.put(ResourceIds.resId2131363796, 3);
      sViewsWithIds.put(ResourceIds.resId2131363471, 4);
   }

   public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
   }

   private RadioItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots reach the superclass in the order image 2, radio button 4, title 3, divider 1, which
      // follows its parameter list rather than slot order.
      super(bindingComponent, view, 0, (SimpleDraweeView)bindings[2], (AppCompatRadioButton)bindings[4], (TextView)bindings[3], (View)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mRoot = (ConstraintLayout)bindings[0];
      this.mRoot.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // The flag is nonzero from construction until executeBindings runs, and again after each
         // invalidateAll.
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
