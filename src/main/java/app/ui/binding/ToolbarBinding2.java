/*
 * Connects a screen layout to RecyclerScreenBinding2. mapBindings collects six views. The
 * constructor passes an ImageButton, a FrameLayout, a RecyclerView, a TextView and a
 * ShimmerPlaceholderBinding to the superclass and keeps the root ConstraintLayout itself. There
 * are no variables, so the dirty-flag methods only record and clear a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ToolbarBinding2 extends RecyclerScreenBinding2 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view with this id lands in slot 2, and the constructor wraps it with
    // ShimmerPlaceholderBinding.bind. Slots 0 and 1 have no entry here and are read as the root
    // and the FrameLayout.
    sViewsWithIds.put(ResourceIds.resId2131364036, 2);
    sViewsWithIds.put(ResourceIds.resId2131363807, 3);
    sViewsWithIds.put(ResourceIds.resId2131362070, 4);
    sViewsWithIds.put(ResourceIds.resId2131363473, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ToolbarBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size, covering slots 0 to 5.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // If slot 2 is null, the superclass receives a null nested binding instead of an exception.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , bindings[2] != null ? ShimmerPlaceholderBinding.bind((View) bindings[2]) : null
        );
    // Clears the tag on the superclass's flNativeAds view after mapping.
    this.flNativeAds.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind; executeBindings later resets it to 0.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
