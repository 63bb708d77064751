/*
 * Binds the crop editor panel: a ConstraintLayout root with twenty-five id-mapped children, among
 * them a CropView, a SimpleDraweeView preview, two LottieAnimationView animations and four option
 * rows. mapBindings fills a 26-slot array, with slot 0 for the root and slots 1 to 25 as listed in
 * the static table. The private constructor casts each slot and hands it to CropEditorBinding in
 * that constructor's own argument order. With no layout variables, the only state is dirtyFlags,
 * which is set dirty at construction and cleared when the scheduled rebind runs executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elvalia.croppylib.cropview.CropView;

public class EditorPanelBinding extends CropEditorBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * These slot numbers are what the private constructor indexes, so changing one means changing
   * the matching cast, or construction can fail with ClassCastException.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  // Maps each view id to its slot in the bindings array.
  static {
    viewsWithIds.put(ResourceIds.editorContainer, 1);
    viewsWithIds.put(ResourceIds.closeImage, 2);
    viewsWithIds.put(ResourceIds.editorTitle, 3);
    viewsWithIds.put(ResourceIds.editorIcon, 4);
    viewsWithIds.put(ResourceIds.cropLayout, 5);
    viewsWithIds.put(ResourceIds.cropCard, 6);
    viewsWithIds.put(ResourceIds.cropView, 7);
    viewsWithIds.put(ResourceIds.editorFooter, 8);
    viewsWithIds.put(ResourceIds.editorActionText, 9);
    viewsWithIds.put(ResourceIds.optionsLayout, 10);
    viewsWithIds.put(ResourceIds.firstOptionLayout, 11);
    viewsWithIds.put(ResourceIds.secondOptionLayout, 12);
    viewsWithIds.put(ResourceIds.thirdOptionLayout, 13);
    viewsWithIds.put(ResourceIds.fourthOptionLayout, 14);
    viewsWithIds.put(ResourceIds.editorSubtitle, 15);
    viewsWithIds.put(ResourceIds.previewCard, 16);
    viewsWithIds.put(ResourceIds.previewImage, 17);
    viewsWithIds.put(ResourceIds.loadingAnimation, 18);
    viewsWithIds.put(ResourceIds.previewIcon, 19);
    viewsWithIds.put(ResourceIds.previewLayout, 20);
    viewsWithIds.put(ResourceIds.editorFrame, 21);
    viewsWithIds.put(ResourceIds.previewBadgeImage, 22);
    viewsWithIds.put(ResourceIds.progressAnimation, 23);
    viewsWithIds.put(ResourceIds.progressText, 24);
    viewsWithIds.put(ResourceIds.editorDivider, 25);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1. The constructor's invalidateAll() call sets it to 1, and executeBindings() zeroes it.
   */
  private long dirtyFlags = -1L;

  public EditorPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the 25 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
  }

  private EditorPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot numbers, not argument order: editorActionText from slot 9 comes first,
    // cropView from slot 7 third, and the last three text views come from slots 3, 15 and 24. Ids
    // such as closeImage also appear in other layouts, but mapping only walks this root's tree.
    super(bindingComponent, root, 0, (TextView) bindings[9], (CardView) bindings[6], (CropView) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[20], (CardView) bindings[16], (FrameLayout) bindings[21], (View) bindings[25], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[19], (ImageView) bindings[22], (SimpleDraweeView) bindings[17], (LottieAnimationView) bindings[18], (LottieAnimationView) bindings[23], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[24]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping, then stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no variables to push into views, so executing only resets the flag.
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
        // Any earlier flag value is replaced with 1, and requestRebind then schedules
        // executeBindings to clear it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
