/*
 * Connects the home screen's view tree to the typed fields of ToolbarPagerBinding. The constructor
 * has mapBindings collect views into a 23-slot array, placing them by id through sViewsWithIds. It
 * then casts each slot and passes it to the superclass, wrapping the two included layouts with
 * ContentBinding.bind and BottomBarBinding.bind. There are no variables, so the dirty-flag methods
 * only record and clear a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class HomeFragmentBinding2 extends ToolbarPagerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array. For example, ResourceIds.resId2131362531
   * goes to slot 3, which the constructor hands to ContentBinding.bind. Slots 0, 1 and 2 have no
   * entry here; the constructor reads them as the root ConstraintLayout, a FrameLayout and the
   * bottom bar include.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.resId2131362531, 3);
    sViewsWithIds.put(ResourceIds.resId2131361927, 4);
    sViewsWithIds.put(ResourceIds.resId2131362176, 5);
    sViewsWithIds.put(ResourceIds.resId2131364095, 6);
    sViewsWithIds.put(ResourceIds.resId2131362576, 7);
    sViewsWithIds.put(ResourceIds.resId2131362152, 8);
    sViewsWithIds.put(ResourceIds.resId2131364109, 9);
    sViewsWithIds.put(ResourceIds.resId2131362726, 10);
    sViewsWithIds.put(ResourceIds.resId2131363535, 11);
    sViewsWithIds.put(ResourceIds.resId2131363521, 12);
    sViewsWithIds.put(ResourceIds.resId2131364116, 13);
    sViewsWithIds.put(ResourceIds.resId2131362253, 14);
    sViewsWithIds.put(ResourceIds.resId2131362618, 15);
    sViewsWithIds.put(ResourceIds.resId2131363902, 16);
    sViewsWithIds.put(ResourceIds.resId2131362079, 17);
    sViewsWithIds.put(ResourceIds.resId2131363064, 18);
    sViewsWithIds.put(ResourceIds.resId2131362663, 19);
    sViewsWithIds.put(ResourceIds.resId2131362988, 20);
    sViewsWithIds.put(ResourceIds.resId2131362687, 21);
    sViewsWithIds.put(ResourceIds.resId2131362546, 22);
  }

  public HomeFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is the array size, one more than the highest slot index used, 22.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order must match the superclass constructor exactly, and each cast throws
    // ClassCastException if the view in that slot has another type. If an include's slot is null,
    // the nested binding passed on is null instead of throwing.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[1]
        , bindings[3] != null ? ContentBinding.bind((View) bindings[3]) : null
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[19]
        , (com.airbnb.lottie.LottieAnimationView) bindings[21]
        , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[10]
        , (android.widget.FrameLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[13]
        );
    // Clears the tags on these two superclass views after they have been mapped.
    this.overlayContainer.setTag(null);
    this.actionContainer.setTag(null);
    // This include is kept here instead of being passed to the superclass, and stays null when
    // slot 2 is empty.
    this.mContainedBinding = bindings[2] != null ? BottomBarBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind. hasPendingBindings then reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables, a rebind only clears the flag, after which hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks the binding dirty; 1 is the only flag bit this class sets.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }


  @Nullable
  private final BottomBarBinding mContainedBinding;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
