/*
 * Abstract base for the main tabbed screen. It exposes the screen's layouts, toolbar icons, a
 * RecyclerView, a TabLayout with two TabItems, a ViewPager2, a Lottie loading animation and an ad
 * FrameLayout as final public fields. nativeAd and stats hold bindings of nested layouts rather
 * than views, so their views are reached through them. The protected constructor only stores what
 * the concrete binding passes, and the two inflate methods create that binding from the mainTabs
 * layout with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends NoVariablesBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout sectionOneLayout;

  @NonNull
  public final ConstraintLayout sectionTwoLayout;

  @NonNull
  public final ConstraintLayout sectionThreeLayout;

  /**
   * This holds the binding of a nested layout, not a view; callers reach the ad's views through
   * this binding's own fields.
   */
  @NonNull
  public final NativeAdBinding nativeAd;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Like nativeAd, this holds a nested layout's binding rather than a view.
   */
  @NonNull
  public final StatsBinding stats;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem firstTab;

  @NonNull
  public final TabItem secondTab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The arguments are stored by position in field order, so a subclass must supply them in exactly
   * this sequence.
   */
  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, ConstraintLayout toolbarLayout, ScrollView scrollView,
      ConstraintLayout bodyLayout, ConstraintLayout sectionOneLayout,
      ConstraintLayout sectionTwoLayout, ConstraintLayout sectionThreeLayout,
      NativeAdBinding nativeAd, FrameLayout adContainer, ImageView backIcon, ImageView menuIcon,
      StatsBinding stats, LottieAnimationView loadingAnimation, RecyclerView itemsList,
      TabLayout tabLayout, TabItem firstTab, TabItem secondTab, TextView titleText,
      TextView subtitleText, View dividerView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.toolbarLayout = toolbarLayout;
    this.scrollView = scrollView;
    this.bodyLayout = bodyLayout;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeLayout = sectionThreeLayout;
    this.nativeAd = nativeAd;
    this.adContainer = adContainer;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.stats = stats;
    this.loadingAnimation = loadingAnimation;
    this.itemsList = itemsList;
    this.tabLayout = tabLayout;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent view, using DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no parent layout parameters and is
    // not attached; the caller must place the binding's root view itself, for example with
    // setContentView.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.mainTabs, null, false, component);
  }
}
