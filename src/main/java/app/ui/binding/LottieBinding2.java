/*
 * Binds a layout made of a LinearLayout root and one Lottie animation view, and passes the
 * animation view to LottieBinding. mapBindings collects two slots: the root in slot 0 and the
 * mapped animation view in slot 1. The root is kept in a private field. With no layout variables,
 * the dirty flag only tracks whether a bind pass is due: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.ResourceIds;

public class LottieBinding2 extends LottieBinding {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.lottieAnimation, 1);
  }

  private final LinearLayout mboundView0;
  /**
   * Holds -1 after super returns, 1 after the constructor's invalidateAll, and 0 after a bind
   * pass. hasPendingBindings treats any non-zero value as pending.
   */
  private long dirtyFlags = -1L;

  public LottieBinding2(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The count 2 covers slot 0 for the root and slot 1 for the single mapped id.
    this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent,
            view,
            2,
            includedLayouts,
            viewsWithIds));
  }

  private LottieBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0,
        (LottieAnimationView) bindings[1]);

    // Casting slot 0 to LinearLayout assumes the layout's root is a LinearLayout; a different root
    // type throws a ClassCastException here.
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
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
