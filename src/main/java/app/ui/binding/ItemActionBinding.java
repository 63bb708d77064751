/*
 * Binds a constraint-layout root and four mapped children (an image, an overlay view, a text view
 * and an AppCompatButton) to the ButtonImageTextBinding fields. As there are no variables, the
 * binding state is one dirty mark: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

/**
 *
 *
 * @see ButtonImageTextBinding
 */
public class ItemActionBinding extends ButtonImageTextBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.actionImage, 1);
    sViewsWithIds.put(ResourceIds.actionOverlay, 2);
    sViewsWithIds.put(ResourceIds.titleText, 3);
    sViewsWithIds.put(ResourceIds.actionButton, 4);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mRootLayout;

  
  public ItemActionBinding(@Nullable final DataBindingComponent component,
      @NonNull final View view) {
    // Five slots: the root at 0 and the mapped ids at 1 through 4.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private ItemActionBinding(DataBindingComponent component, View view, Object[] args) {
    // Arguments follow the superclass order: the button from slot 4 comes before the image (1),
    // the text (3) and the overlay (2).
    super(component, view, 0, (AppCompatButton) args[4], (ImageView) args[1], (TextView) args[3], (View) args[2]);
    this.mDirtyFlags = -1L;
    this.mRootLayout = (ConstraintLayout) args[0];
    this.mRootLayout.setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Runs with nothing to apply, so after a rebind hasPendingBindings reports false until the
    // next invalidateAll.
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
}
