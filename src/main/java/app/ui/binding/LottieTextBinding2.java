/*
 * Binds a layout made of a LinearLayout root, a Lottie animation view and a TextView, and passes
 * the last two to LottieTextBinding. mapBindings fills three slots: the root in slot 0, the
 * animation view in slot 1 and the text view in slot 2. The root stays in a private field. The
 * layout has no variables, so the dirty flag only records whether a bind is due: invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.ResourceIds;

public class LottieTextBinding2 extends LottieTextBinding {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // View Map
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ResourceIds.lottieTextAnimation, 1);
    viewsWithIds.put(ResourceIds.tvContent, 2);
  }

  private final LinearLayout mboundView0;
  /**
   * Starts as -1 and becomes 1 when the constructor calls invalidateAll. Only 0 counts as having
   * nothing pending.
   */
  private long dirtyFlags = -1L;

  public LottieTextBinding2(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent,
            view,
            3,
            includedLayouts,
            viewsWithIds));
  }

  private LottieTextBinding2(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    // Slot order matches the superclass's parameter order here: slot 1 is the animation view and
    // slot 2 is the text view.
    super(bindingComponent, view, 0,
        (LottieAnimationView) bindings[1],
        (TextView) bindings[2]);

    mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding to the root view.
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
    // Updates the flag under the same lock that executeBindings and hasPendingBindings use, so the
    // three calls never see a half-written long.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
