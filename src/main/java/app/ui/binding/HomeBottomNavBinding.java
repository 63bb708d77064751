/*
 * Binds a home screen: a ConstraintLayout root, a fragment container, a button image, a bottom
 * navigation view, a tutorial view, and one included banner layout whose binding is nested in this
 * one. mapBindings fills a six-slot array, with the included binding in slot 1 and the id-mapped
 * views in slots 2 to 5. The nested binding follows this one's lifecycle: invalidateAll also
 * invalidates it, executeBindings also executes it, and hasPendingBindings reports true if either
 * binding is dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.elrino.artimindchatbox.widget.TutorialFashionView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class HomeBottomNavBinding extends MainNavBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Sized 6, matching the slot count passed to mapBindings.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    // The include sits directly under the root (index 0) and lands in slot 1, which the
    // constructor casts to StatsBinding.
    includedLayouts.setIncludes(0, new String[]{"layout_banner_countdown"}, new int[]{1},
        new int[]{LayoutIds.layout_banner_countdown});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ResourceIds.fcvChat, 2);
    viewsWithIds.put(ResourceIds.btnNewChat, 3);
    viewsWithIds.put(ResourceIds.bottom_navigation, 4);
    viewsWithIds.put(ResourceIds.rlTutorial, 5);
  }

  private long mDirtyFlags;

  public HomeBottomNavBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private HomeBottomNavBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 matches the single nested binding. The superclass receives the
    // bottom navigation view (slot 4) first and the tutorial view (slot 5) last.
    super(bindingComponent, root, 1, (BottomNavigationView) bindings[4], (ImageView) bindings[3],
        (StatsBinding) bindings[1], (ConstraintLayout) bindings[0],
        (FragmentContainerView) bindings[2], (TutorialFashionView) bindings[5]);
    this.mDirtyFlags = -1;
    // Makes this binding the container of the included binding before the constructor's
    // invalidateAll runs, so that the include's invalidation happens while it is already attached
    // here.
    setContainedBinding(this.bannerInclude);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
    // Brings the included binding up to date in the same pass that clears this binding's flag.
    executeBindingsOn(this.bannerInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock covers only the own flag. The include is checked afterwards, so a pending include
    // still yields true when this binding's flag is 0.
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.bannerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 only. With one local field, bit 0 is left clear.
      this.mDirtyFlags = 2;
    }
    bannerInclude.invalidateAll();
    requestRebind();
  }
}
