/*
 * Binds a segment item layout: a ConstraintLayout root, two ImageViews and a TextView. It passes
 * the three child views to ImageTextBinding3 and keeps the root in a private field. mapBindings
 * fills four slots, with the root in slot 0 and the ids mapped to slots 1 to 3. The layout has no
 * variables, so the dirty flag only tracks whether a bind pass is due: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class SegmentImageBinding extends ImageTextBinding3 {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.ivSegment, 1);
    viewsWithIds.put(ResourceIds.tvSegment, 2);
    viewsWithIds.put(ResourceIds.ivSegment2, 3);
  }

  private final ConstraintLayout containerLayout;
  /**
   * Holds -1 after super returns, 1 after the constructor's invalidateAll, and 0 after a bind
   * pass.
   */
  private long dirtyFlags = -1L;

  public SegmentImageBinding(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The count 4 is one past the highest mapped index (3).
    this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent,
            view,
            4,
            includedLayouts,
            viewsWithIds));
  }

  private SegmentImageBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    // The superclass receives both images first (slots 1 and 3), then the text view from slot 2.
    super(bindingComponent, view, 0,
        (ImageView) bindings[1],
        (ImageView) bindings[3],
        (TextView) bindings[2]);

    containerLayout = (ConstraintLayout) bindings[0];
    containerLayout.setTag(null);

    // The root's plain tag is cleared first; then setRootTag attaches this binding to the root
    // view.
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
    requestRebind();
  }
}
