/*
 * Binds a result screen made up of a root ConstraintLayout, two CardViews and ten id-mapped views,
 * plus two included layouts whose bindings are nested inside this one. mapBindings fills a
 * fifteen-slot array. The includes land in slots 3 and 4, and slots 1 and 2 hold the CardViews
 * that contain them. This binding owns the two nested bindings: invalidating it invalidates both,
 * executing it executes both, and it reports pending work when its own flag or either include is
 * dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class GenerateResultBinding extends ProfileCardBinding2 {

  /**
   * Sized 15 to match the slot count given to mapBindings. Each setIncludes call names the parent
   * view's slot, the included layout's tag name, the slot that the nested binding fills, and the
   * layout to inflate it from.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts =
      new ViewDataBinding.IncludedLayouts(15);
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // The parent at slot 1 holds the include that lands in slot 3, and the parent at slot 2 holds
    // the include that lands in slot 4. Slots 1 and 2 appear in no id map, so mapBindings finds
    // them only as include parents.
    includedLayouts.setIncludes(1, new String[]{"view_generate_error"}, new int[]{3},
        new int[]{LayoutIds.view_generate_error});
    includedLayouts.setIncludes(2, new String[]{"view_unload_result_premium_us"}, new int[]{4},
        new int[]{LayoutIds.view_unload_result_premium_us});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ResourceIds.boverView, 5);
    viewsWithIds.put(ResourceIds.inputText, 6);
    viewsWithIds.put(ResourceIds.line, 7);
    viewsWithIds.put(ResourceIds.ivHint, 8);
    viewsWithIds.put(ResourceIds.cvbViewAll, 9);
    viewsWithIds.put(ResourceIds.tvResultTitle, 10);
    viewsWithIds.put(ResourceIds.photosRecyclerView, 11);
    viewsWithIds.put(ResourceIds.llPromptTitle, 12);
    viewsWithIds.put(ResourceIds.gradient, 13);
    viewsWithIds.put(ResourceIds.contentLayout, 14);
  }

  private long mDirtyFlags;

  public GenerateResultBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
  }

  private GenerateResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 passed as the local field count fits the two nested bindings. The casts of slots 3 and
    // 4 to binding types depend on the includes declared above, so changing the layout names or
    // slots there also changes what these casts receive.
    super(bindingComponent, root, 2, (TextView) bindings[13], (MaterialButton) bindings[14],
        (TextView) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8],
        (CardView) bindings[2], (CardView) bindings[1], (RoundedImageView) bindings[5],
        (AppCompatImageView) bindings[9], (RoundedImageView) bindings[6],
        (RecyclerView) bindings[11], (TextView) bindings[10], (LinearTextBinding2) bindings[3],
        (View) bindings[7], (ActionPanelBinding3) bindings[4]);
    // Overwritten to 4 by the invalidateAll call at the end of this constructor.
    this.mDirtyFlags = -1;
    this.container.setTag(null);
    this.card.setTag(null);
    this.secondaryCard.setTag(null);
    // Attaches each nested binding to this one as its container, so that both are driven through
    // this binding's own bind passes.
    setContainedBinding(this.toolbarInclude);
    setContainedBinding(this.footerInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
    // Runs each include's pending bindings after the own flag is cleared, so one executeBindings
    // call brings all three bindings up to date.
    executeBindingsOn(this.toolbarInclude);
    executeBindingsOn(this.footerInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    // Only the field read is locked. The nested bindings are queried after the lock is released.
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.toolbarInclude.hasPendingBindings()) {
      return true;
    }
    if (this.footerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 2, leaving bits 0 and 1 clear. Any non-zero value makes hasPendingBindings
      // true until executeBindings resets the flag.
      this.mDirtyFlags = 4;
    }
    toolbarInclude.invalidateAll();
    footerInclude.invalidateAll();
    requestRebind();
  }

}
