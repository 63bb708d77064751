/*
 * Binds a ConstraintLayout screen built around a Lottie animation and a MaterialButton, collecting
 * ten views by id and passing them to the LottieActionBinding constructor. mapBindings fills an
 * 11-slot array, slot 0 for the root and slots 1 to 10 from the id table. The private constructor
 * casts each slot into the superclass's own argument order. Since no variables exist, the only
 * state is the pending flag: set at construction, cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public class LottieButtonBinding extends LottieActionBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  // Maps each view id to its slot in the bindings array.
  static {
    viewsWithIds.put(ResourceIds.closeImage, 1);
    viewsWithIds.put(ResourceIds.lottieContent, 2);
    viewsWithIds.put(ResourceIds.lottieAnimation, 3);
    viewsWithIds.put(ResourceIds.lottieIcon, 4);
    viewsWithIds.put(ResourceIds.lottieGroup, 5);
    viewsWithIds.put(ResourceIds.lottieOverlay, 6);
    viewsWithIds.put(ResourceIds.headerTitle, 7);
    viewsWithIds.put(ResourceIds.lottieSubtitle, 8);
    viewsWithIds.put(ResourceIds.lottieDescription, 9);
    viewsWithIds.put(ResourceIds.lottieButton, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout11;

  /**
   * Starts at -1. The constructor's invalidateAll() call sets it to 1 until executeBindings() clears it.
   */
  private long dirtyFlags = -1L;

  public LottieButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: slot 0 for the root plus the ten mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private LottieButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot and argument order differ: lottieButton from slot 10 is passed first as the
    // MaterialButton, lottieOverlay from slot 6 is the second LottieAnimationView, and headerTitle
    // from slot 7 is the last TextView.
    super(bindingComponent, root, 0, (MaterialButton) bindings[10], (ConstraintLayout) bindings[2], (Group) bindings[5], (ImageView) bindings[1], (ImageView) bindings[4], (LottieAnimationView) bindings[3], (LottieAnimationView) bindings[6], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
    this.rootLayout11 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping and then stores this binding on the root view.
    this.rootLayout11.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound because the layout has no variables; this only marks the binding clean.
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
