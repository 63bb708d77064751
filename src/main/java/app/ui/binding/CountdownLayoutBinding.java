/*
 * Binds a countdown screen whose root is a ConstraintLayout, collecting twelve child views by id
 * and passing them to the CountdownActionBinding constructor. The public constructor asks
 * ViewDataBinding.mapBindings to fill a 13-slot array, with slot 0 for the root and slots 1 to 12
 * as set in the id table. The private constructor then casts each slot to its widget type. The
 * layout declares no variables, so dirtyFlags only records whether a rebind is pending:
 * construction marks it dirty and schedules a rebind, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.elrino.artimindchatbox.widget.CountdownView;

public class CountdownLayoutBinding extends CountdownActionBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  // Maps each view id to its slot in the bindings array.
  static {
    viewsWithIds.put(ResourceIds.countdownBanner, 1);
    viewsWithIds.put(ResourceIds.countdownButton, 2);
    viewsWithIds.put(ResourceIds.countdownRow, 3);
    viewsWithIds.put(ResourceIds.countdownLabel, 4);
    viewsWithIds.put(ResourceIds.countdownTitle, 5);
    viewsWithIds.put(ResourceIds.countdownDetail, 6);
    viewsWithIds.put(ResourceIds.countdownTimer, 7);
    viewsWithIds.put(ResourceIds.countdownNote, 8);
    viewsWithIds.put(ResourceIds.countdownImage, 9);
    viewsWithIds.put(ResourceIds.headerTitle, 10);
    viewsWithIds.put(ResourceIds.countdownSubtitle, 11);
    viewsWithIds.put(ResourceIds.closeImage, 12);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with every bit set. The constructor's invalidateAll() call then sets it to 1, so hasPendingBindings() reports
   * pending work until executeBindings() zeroes it.
   */
  private long dirtyFlags = -1L;

  public CountdownLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the twelve mapped ids plus slot 0 for the root; a slot number in viewsWithIds must
    // stay below this size.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private CountdownLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ: countdownButton sits in slot 2 but is the first view
    // argument, and countdownTimer in slot 7 is passed last as the CountdownView. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[10], (CountdownView) bindings[7]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tag on the root once mapping has read it, then setRootTag records this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The layout has no variables, so nothing is written to views; a run only marks the binding
    // clean.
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
