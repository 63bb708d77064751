/*
 * Binds a feed screen layout with no variables, casting twelve view slots into the superclass
 * fields, including a nested content binding, and keeping a second nested binding of its own. The
 * public constructor maps the view tree once with the ID table. The private one casts and binds
 * each slot, clears the tags on the container and root, and then marks everything dirty. The dirty
 * flag alone drives hasPendingBindings, invalidateAll and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public class FeedScreenBindingImpl extends TabbedLottieBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Nested binding over slot 2; null when no view was found for that slot.
    */
   @Nullable
   private final ShimmerFrameBinding2 mNativeAd;
   @NonNull
   private final ConstraintLayout mRoot;
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      // Slots 3 to 11 are keyed by view ID; slots 0 to 2 are absent from the table and are found
      // through their layout tags.
      sViewsWithIds.put(ResourceIds.resId2131362546, 3);
      sViewsWithIds.put(ResourceIds.resId2131364055, 4);
      sViewsWithIds.put(ResourceIds.resId2131363649, 5);
      sViewsWithIds.put(ResourceIds.resId2131362988, 6);
      sViewsWithIds.put(ResourceIds.resId2131362687, 7);
      sViewsWithIds.put(ResourceIds.resIdFeedImage, 8);
      sViewsWithIds.put(ResourceIds.resIdFeedIndicator, 9);
      sViewsWithIds.put(ResourceIds.resIdFeedTabs, 10);
      sViewsWithIds.put(ResourceIds.resId2131363523, 11);
   }

   public FeedScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
   }

   private FeedScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 3 holds an included layout: it is wrapped by ContentBinding.bind when present and
      // passed as null when absent, while the other slots are cast straight to their view types.
      super(bindingComponent, view, 0, (FrameLayout)bindings[1], bindings[3] != null ? ContentBinding.bind((View)bindings[3]) : null, (ImageView)bindings[8], (ImageView)bindings[5], (LottieAnimationView)bindings[7], (FrameLayout)bindings[6], (LinearLayout)bindings[4], (RecyclerView)bindings[11], (TabLayout)bindings[10], (View)bindings[9]);
      this.mDirtyFlags = -1L;
      this.container.setTag(null);
      this.mRoot = (ConstraintLayout)bindings[0];
      this.mRoot.setTag(null);
      // Slot 2 gets the same presence check as slot 3, but the result is kept in this class's own
      // field rather than passed up.
      this.mNativeAd = bindings[2] != null ? ShimmerFrameBinding2.bind((View)bindings[2]) : null;
      this.setRootTag(view);
      // Runs last, so the rebind is requested only after every field has been assigned.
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
