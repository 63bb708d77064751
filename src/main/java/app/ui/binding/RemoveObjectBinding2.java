/*
 * Binds an object-removal screen with a ConstraintLayout root, twelve id-mapped views, and two
 * included layouts whose bindings are nested in this one. mapBindings fills a fifteen-slot array:
 * the includes land in slots 1 and 2, and the id-mapped views take slots 3 to 14. This binding
 * drives both nested bindings. invalidateAll invalidates them, executeBindings executes them after
 * clearing its own flag, and hasPendingBindings checks its own flag first, then each include.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.artimindchatbox.classes.main.remove_obj.widget.RemoveObjectView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class RemoveObjectBinding2 extends RemoveObjectBinding {

  // Included layouts
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  // View Map
  private static final SparseIntArray viewsWithIds;

  static {
    // Sized 15, matching the slot count given to mapBindings.
    includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    // Both includes sit directly under the root (slot 0). The first tag name fills slot 1 and the
    // second fills slot 2, so the order of the names, slots and layout ids must stay aligned
    // across the three arrays.
    includedLayouts.setIncludes(0, new String[]{"layout_load_failed_segment_obj",
            "layout_remove_obj_not_detect_obj"}, new int[]{1, 2},
        new int[]{LayoutIds.layout_load_failed_segment_obj,
            LayoutIds.layout_remove_obj_not_detect_obj});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ResourceIds.id_btn_show_preview, 3);
    viewsWithIds.put(ResourceIds.tvNumsTodayText, 4);
    viewsWithIds.put(ResourceIds.textTitle, 5);
    viewsWithIds.put(ResourceIds.constraintBack, 6);
    viewsWithIds.put(ResourceIds.btnSubText2, 7);
    viewsWithIds.put(ResourceIds.id_btn_add, 8);
    viewsWithIds.put(ResourceIds.listBody, 9);
    viewsWithIds.put(ResourceIds.frSegmentObj, 10);
    viewsWithIds.put(ResourceIds.llNumsToday, 11);
    viewsWithIds.put(ResourceIds.id_btn_cancel, 12);
    viewsWithIds.put(ResourceIds.btnSubText1, 13);
    viewsWithIds.put(ResourceIds.id_btn_restore, 14);
  }

  private final ConstraintLayout containerLayout;
  private long mDirtyFlags;

  public RemoveObjectBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
  }

  private RemoveObjectBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 matches the two nested bindings. The superclass receives the
    // slots in a different order from their indices: it takes slot 11 first, the two include slots
    // third and fourth, and slot 12 last.
    super(bindingComponent, root, 2, (AppCompatButton) bindings[11], (ImageView) bindings[3],
        (ButtonImageTextBinding) bindings[1], (ActionBarBinding) bindings[2],
        (RecyclerView) bindings[10], (TextView) bindings[14], (TextView) bindings[13],
        (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[4], (View) bindings[8],
        (View) bindings[6], (RemoveObjectView) bindings[7], (View) bindings[12]);
    // Replaced with 4 by the invalidateAll call at the end of this constructor.
    this.mDirtyFlags = -1;
    // Both nested bindings are attached to this binding before invalidateAll runs, so they are
    // already contained here when they are invalidated.
    setContainedBinding(this.footerInclude);
    setContainedBinding(this.headerInclude);
    // The root is taken from slot 0 after super returns, because the superclass's parameters do
    // not include it.
    containerLayout = (ConstraintLayout) bindings[0];
    containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
    // Each include's pending bindings are run in the same order in which they were attached.
    executeBindingsOn(this.footerInclude);
    executeBindingsOn(this.headerInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only the own flag is read under the lock. The includes are checked after the lock is
      // released, and the method returns at the first dirty one.
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.footerInclude.hasPendingBindings()) {
      return true;
    }
    if (this.headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 2, above the two bits that the two local fields would occupy. Any non-zero value
      // counts as pending until executeBindings clears it.
      this.mDirtyFlags = 4;
    }
    footerInclude.invalidateAll();
    headerInclude.invalidateAll();
    requestRebind();
  }
}
