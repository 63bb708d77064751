/*
 * Binds a grid of four TextViews under a ConstraintLayout root, passing the text views to
 * FourTextBinding and keeping the root in a private field. mapBindings fills five slots: the root
 * in slot 0 and the four id-mapped text views in slots 1 to 4. The layout has no variables, so the
 * dirty flag only tracks whether a bind is due: invalidateAll sets it to 1 and requests a rebind,
 * and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class TextGridBinding extends FourTextBinding {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.tvNumsTodayText, 1);
    viewsWithIds.put(ResourceIds.tvGridText, 2);
    viewsWithIds.put(ResourceIds.tvGridText2, 3);
    viewsWithIds.put(ResourceIds.tvGridText3, 4);
  }

  private final ConstraintLayout containerLayout;
  /**
   * Starts as -1, becomes 1 in the constructor's invalidateAll, and becomes 0 after a bind pass.
   * Only 0 makes hasPendingBindings return false.
   */
  private long dirtyFlags = -1L;

  public TextGridBinding(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
  }

  private TextGridBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The superclass receives the slots in the order 3, 4, 2, 1, so its first parameter is the
    // view mapped to slot 3, not slot 1.
    super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[1]);

    containerLayout = (ConstraintLayout) bindings[0];
    containerLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the lock shared with executeBindings and hasPendingBindings, then
    // a rebind is requested outside it.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
