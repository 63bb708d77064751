/*
 * Binds a constraint-layout root holding a Button and a RecyclerView to the ListScreenBinding
 * fields, finding both child views once through ViewDataBinding.mapBindings. The layout declares
 * no variables, so the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings just clears that mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

/**
 *
 *
 * @see ListScreenBinding
 */
public class ButtonListBinding extends ListScreenBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array that mapBindings returns: slot 1 is passed on as the
    // Button and slot 2 as the RecyclerView, while slot 0 is kept for the root.
    sViewsWithIds.put(ResourceIds.listButton, 1);
    sViewsWithIds.put(ResourceIds.itemList, 2);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mRootLayout;

  
  public ButtonListBinding(@Nullable final DataBindingComponent component,
      @NonNull final View view) {
    // Three slots cover the root at 0 plus the two mapped ids, so this count must stay one above
    // the highest index in sViewsWithIds.
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ButtonListBinding(DataBindingComponent component, View view, Object[] args) {
    super(component, view, 0, (Button) args[1], (RecyclerView) args[2]);
    this.mDirtyFlags = -1L;
    this.mRootLayout = (ConstraintLayout) args[0];
    this.mRootLayout.setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty mark; requestRebind then schedules executeBindings, which clears
        // it.
        mDirtyFlags = 1;
    }
    this.requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
}
