/*
 * Binds a constraint-layout root and six mapped children to the PreviewCardBinding fields: a card,
 * two images, an icon, a constraint Group and a Material button. With no layout variables,
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty mark
 * under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.google.android.material.button.MaterialButton;

/**
 *
 *
 * @see PreviewCardBinding
 */
public class CardLayoutBinding extends PreviewCardBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.cardContainer, 1);
    sViewsWithIds.put(ResourceIds.cardImage, 2);
    sViewsWithIds.put(ResourceIds.cardImageSecondary, 3);
    sViewsWithIds.put(ResourceIds.cardIcon, 4);
    sViewsWithIds.put(ResourceIds.cardGroup, 5);
    sViewsWithIds.put(ResourceIds.cardButton, 6);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mRootLayout;

  
  public CardLayoutBinding(@Nullable final DataBindingComponent component,
      @NonNull final View view) {
    // Seven slots: the root at 0 and the mapped ids at 1 through 6.
    this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
  }

  private CardLayoutBinding(DataBindingComponent component, View view, Object[] args) {
    // The superclass takes the views in its own order, not slot order: slot 4 (the icon) comes
    // first, then 6, 1, 5, 2 and 3. Adding an id means editing both the map and this argument
    // list.
    super(component, view, 0, (AppCompatImageView) args[4], (MaterialButton) args[6], (CardView) args[1], (Group) args[5], (ImageView) args[2], (ImageView) args[3]);
    // The -1 start value is replaced by invalidateAll below, which sets the mark to 1 and asks for
    // a rebind.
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
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
}
