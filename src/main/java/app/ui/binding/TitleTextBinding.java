/*
 * Binds a layout whose root is itself the TextView that TitleBinding exposes as textView. No ids
 * are mapped, so mapBindings returns a one-slot array holding just the root, and the dirty methods
 * only record and clear a rebind request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 *
 *
 * @see TitleBinding
 */
public class TitleTextBinding extends TitleBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  
  static {
    sIncludes = null;
    // Null means no child is looked up by id; the root alone fills slot 0.
    sViewsWithIds = null;
  }

  private long mDirtyFlags;

  
  public TitleTextBinding(@Nullable final DataBindingComponent component,
      @NonNull final View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
  }

  private TitleTextBinding(DataBindingComponent component, View view, Object[] args) {
    super(component, view, 0, (TextView) args[0]);
    this.mDirtyFlags = -1L;
    // textView is the root here, so its tag is cleared before setRootTag stores this binding on
    // it.
    this.textView.setTag(null);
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
