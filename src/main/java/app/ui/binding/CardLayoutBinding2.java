/*
 * Binds a card item layout and passes its views to CardItemBinding4: a ConstraintLayout root, a
 * plain view, a CardView, an ImageView and a TextView. mapBindings collects them into a five-slot
 * array, with the root in slot 0 and the id-mapped views in slots 1 to 4. The private constructor
 * reorders the slots to match the superclass's parameters. With no layout variables, invalidateAll
 * marks a bind as due and requests a rebind, executeBindings clears the mark, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class CardLayoutBinding2 extends CardItemBinding4 {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.viewCard, 1);
    viewsWithIds.put(ResourceIds.cardView, 2);
    viewsWithIds.put(ResourceIds.ivCard, 3);
    viewsWithIds.put(ResourceIds.tvCard, 4);
  }

  /**
   * Set to -1 after super returns, then overwritten to 1 by the constructor's invalidateAll. A
   * value of 0 means no bind is pending.
   */
  private long dirtyFlags = -1L;

  public CardLayoutBinding2(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent,
            view,
            5,
            includedLayouts,
            viewsWithIds));
  }

  private CardLayoutBinding2(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The superclass takes the slots in the order 0, 2, 3, 4, 1, so the plain view in slot 1 is
    // its last argument, not its first.
    super(bindingComponent, view, 0,
        (ConstraintLayout) bindings[0],
        (CardView) bindings[2],
        (ImageView) bindings[3],
        (TextView) bindings[4],
        (View) bindings[1]);

    // ll is the root from slot 0. Its tag is cleared before setRootTag stores this binding.
    ll.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Writes no view properties. It only clears the flag under the lock, which makes
      // hasPendingBindings return false until the next invalidateAll.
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
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
