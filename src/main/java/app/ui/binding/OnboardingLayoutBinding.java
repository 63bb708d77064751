/*
 * Binds an onboarding page whose root is a ConstraintLayout, collecting an image, a content
 * layout, an indicator row, an icon and a text view by id for the OnboardingItemBinding
 * constructor. mapBindings fills a six-slot array, and the private constructor casts each slot
 * into the superclass argument order. The layout has no variables, so the binding only records
 * whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class OnboardingLayoutBinding extends OnboardingItemBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  // Maps each view id to its slot in the bindings array.
  static {
    viewsWithIds.put(ResourceIds.onboardingImage, 1);
    viewsWithIds.put(ResourceIds.onboardingContent, 2);
    viewsWithIds.put(ResourceIds.onboardingIndicator, 3);
    viewsWithIds.put(ResourceIds.onboardingIcon, 4);
    viewsWithIds.put(ResourceIds.onboardingText, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout10;

  /**
   * Starts at -1, but the constructor's invalidateAll() call leaves it at 1 until executeBindings() clears it.
   */
  private long dirtyFlags = -1L;

  public OnboardingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 for the root plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private OnboardingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // onboardingText from slot 5 is passed first as the TextView, and onboardingIndicator from
    // slot 3 is passed last as the LinearLayout.
    super(bindingComponent, root, 0, (TextView) bindings[5], (ConstraintLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[3]);
    this.rootLayout10 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping, then records this binding on the root.
    this.rootLayout10.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
