/*
 * Declares an abstract binding for a layout that combines ConstraintLayouts, a ScrollView, images,
 * a Lottie animation view, a RecyclerView, text views and a ViewPager2. Subclasses supply the
 * eighteen views through the protected constructor, which stores them in public final fields. The
 * static inflate methods build the binding from the layout resource through the data binding
 * library and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.LayoutIds;

public abstract class ViewPagerLayoutBinding extends NoVariablesBinding {

  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final ConstraintLayout constraintLayout2;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final ConstraintLayout constraintLayout3;
  @NonNull
  public final ConstraintLayout constraintLayout4;
  @NonNull
  public final ConstraintLayout constraintLayout5;
  @NonNull
  public final ConstraintLayout constraintLayout6;
  @NonNull
  public final ImageView actionImage;
  @NonNull
  public final ImageView actionBackImage;
  @NonNull
  public final LottieAnimationView lottieView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final View view;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fields are assigned in parameter order, so a subclass must pass its views in exactly this
   * order. Swapping two arguments of the same type, such as two ConstraintLayouts, compiles but
   * binds the wrong views.
   */
  protected ViewPagerLayoutBinding(Object component, View root,
      int localFieldCount,
      ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2,
      ScrollView scrollView,
      ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6,
      ImageView actionImage,
      ImageView actionBackImage,
      LottieAnimationView lottieView,
      RecyclerView recyclerView,
      LinearLayout linearLayout,
      TextView textView,
      TextView textView2,
      TextView textView3,
      TextView textView4,
      View view,
      ViewPager2 viewPager) {
    super(component, root, localFieldCount);

    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.scrollView = scrollView;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.actionImage = actionImage;
    this.actionBackImage = actionBackImage;
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the data binding default component, as set through DataBindingUtil, which can be null.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root has no parent yet and
    // the caller must add it to a view hierarchy. The concrete subclass comes from the data
    // binding mapper for this layout id.
    return (ViewPagerLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.view_pager_layout, null, false, component);
  }
}
