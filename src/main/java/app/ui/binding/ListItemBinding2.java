/*
 * Connects a list item layout to RecyclerListBinding2. mapBindings fills four slots. The
 * constructor passes an ImageView, a RecyclerView and a TextView to the superclass and keeps the
 * root ConstraintLayout itself. There are no variables, so the dirty-flag methods only track
 * whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class ListItemBinding2 extends RecyclerListBinding2 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-to-slot table: the view with ResourceIds.resId2131363844 lands in slot 1 and is passed on
    // as the TextView. Slot 0 has no entry and holds the root.
    sViewsWithIds.put(ResourceIds.resId2131363844, 1);
    sViewsWithIds.put(ResourceIds.resId2131362674, 2);
    sViewsWithIds.put(ResourceIds.resId2131363532, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the array size, covering slots 0 to 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after it has been mapped into slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initialisers have already run, so this replaces the starting all-ones flag with 1 and
    // schedules a rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No variables exist, so a rebind only resets the flag to 0.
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
