/*
 * Binds an onboarding screen's views to the OnboardingNextBinding3 fields: a
 * VslOnboardingNextButton, two frames, an image, title and description text, and up to two
 * ShimmerNativeAdBinding objects for included layouts. mapBindings fills a nine-slot array in
 * which slots 1 to 3 have no id entry and are found through view tags. With no variables, the
 * dirty methods only record and clear a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

/**
 *
 *
 * @see com.elrino.firstopen.pelletix.VslOnboardingNextButton
 */
public class OnboardingNextButtonBinding extends OnboardingNextBinding3 {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.imageOverlay, 4);
    sViewsWithIds.put(ResourceIds.descriptionText, 5);
    sViewsWithIds.put(ResourceIds.titleText, 6);
    sViewsWithIds.put(ResourceIds.onboardingImage, 7);
    sViewsWithIds.put(ResourceIds.nextButton, 8);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mRootLayout;

  @Nullable
  private final ShimmerNativeAdBinding mIncludedLayout;

  
  public OnboardingNextButtonBinding(@Nullable final DataBindingComponent component,
      @NonNull final View view) {
    // Nine slots: the root at 0, the tagged views at 1 to 3, and the mapped ids at 4 through 8.
    this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  private OnboardingNextButtonBinding(DataBindingComponent component, View view, Object[] args) {
    // Included layouts are bound only when their view is present
    super(component, view, 0, (VslOnboardingNextButton) args[8], (FrameLayout) args[1], (AppCompatImageView) args[7], (FrameLayout) args[2], args[4] != null ? ShimmerNativeAdBinding.bind((View) args[4]) : null, (TextView) args[6], (TextView) args[5]);
    this.mDirtyFlags = -1L;
    // backgroundFrame and container are superclass fields set by super, so clearing their tags
    // must come after the super call.
    this.backgroundFrame.setTag(null);
    this.mRootLayout = (ConstraintLayout) args[0];
    this.mRootLayout.setTag(null);
    // Slot 3 is held only here, as a nullable included binding.
    this.mIncludedLayout = args[3] != null ? ShimmerNativeAdBinding.bind((View) args[3]) : null;
    this.container.setTag(null);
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
