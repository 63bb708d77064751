/*
 * Binds a card layout made of two text views and two buttons, and hands these views to the
 * TwoButtonBinding superclass. The public constructor has mapBindings fill a five-slot array: the
 * root goes in slot 0 and the four id-mapped views go in slots 1 to 4. The private constructor
 * then passes those slots on. The layout has no variables, so the dirty flag only records whether
 * a bind pass is due: invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class CardButtonBinding2 extends TwoButtonBinding {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.tvNumsTodayText, 1);
    viewsWithIds.put(ResourceIds.tvContent, 2);
    viewsWithIds.put(ResourceIds.btnAction, 3);
    viewsWithIds.put(ResourceIds.btnAction2, 4);
  }

  private final CardView rootCardView;
  /**
   * Set to -1 once super returns. The constructor's invalidateAll then replaces it with 1, and
   * executeBindings resets it to 0, which is the only value at which hasPendingBindings reports
   * false.
   */
  private long dirtyFlags = -1L;

  public CardButtonBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The size 5 is one past the highest index put in viewsWithIds (4).
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
  }

  private CardButtonBinding2(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The superclass takes the buttons from slots 3 and 4 first, then the text views from slots 2
    // and 1. Each cast must match the view type that the mapped id resolves to, or construction
    // fails with a ClassCastException.
    super(bindingComponent, view, 0, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4],
        (TextView) bindings[2], (TextView) bindings[1]);

    rootCardView = (CardView) bindings[0];
    rootCardView.setTag(null);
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
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // Sets the flag under the lock before asking for a rebind, so the scheduled pass sees a
    // pending bind.
    requestRebind();
  }
}
