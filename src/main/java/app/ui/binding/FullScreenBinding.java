/*
 * Holds the views of a full-screen layout: headers, a scrolling content area with three sections,
 * a list, tabs, a pager and an animation. Two of its fields are bindings of included layouts
 * rather than plain views. inflate adds the default data binding component, and
 * inflateWithComponent passes the fixed fullScreen layout id to inflateInternal with no parent.
 * The constructor only stores what a subclass finds; it adds no lookup or state of its own.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;

public abstract class FullScreenBinding extends NoVariablesBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout header;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ConstraintLayout section1;

	@NonNull
	public final ConstraintLayout section2;

	@NonNull
	public final ConstraintLayout section3;

	/**
	 * Unlike most fields, this one is a NativeAdBinding, so the views of that included layout are
	 * reached through it and not directly from this class.
	 */
	@NonNull
	public final NativeAdBinding topBar;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final ImageView avatar;

	/**
	 * Another included-layout binding, here of type StatsBinding, so its views are reached through
	 * emptyState.
	 */
	@NonNull
	public final StatsBinding emptyState;

	@NonNull
	public final LottieAnimationView animation;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final TabItem tabOne;

	@NonNull
	public final TabItem tabTwo;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final View divider;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Twenty-one views follow the component, root and source id, and several share a type: five
	 * ConstraintLayouts, two ImageViews, two TabItems and two TextViews. Passing any pair out of
	 * order compiles silently, so a subclass must keep this exact order.
	 */
	protected FullScreenBinding(Object component, View rootView, int sourceId,
								ConstraintLayout root, ConstraintLayout header,
								ScrollView scrollView, ConstraintLayout contentLayout,
								ConstraintLayout section1, ConstraintLayout section2,
								ConstraintLayout section3, NativeAdBinding topBar,
								FrameLayout frame, ImageView logo,
								ImageView avatar, StatsBinding emptyState,
								LottieAnimationView animation, RecyclerView recyclerView,
								TabLayout tabLayout, TabItem tabOne,
								TabItem tabTwo, TextView title,
								TextView subtitle, View divider,
								ViewPager2 viewPager) {
		super(component, rootView, sourceId);
		this.root = root;
		this.header = header;
		this.scrollView = scrollView;
		this.contentLayout = contentLayout;
		this.section1 = section1;
		this.section2 = section2;
		this.section3 = section3;
		this.topBar = topBar;
		this.frame = frame;
		this.logo = logo;
		this.avatar = avatar;
		this.emptyState = emptyState;
		this.animation = animation;
		this.recyclerView = recyclerView;
		this.tabLayout = tabLayout;
		this.tabOne = tabOne;
		this.tabTwo = tabTwo;
		this.title = title;
		this.subtitle = subtitle;
		this.divider = divider;
		this.viewPager = viewPager;
	}

	@NonNull
	public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as inflateWithComponent, but with the component registered through DataBindingUtil,
		// which may be null.
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Marked deprecated, so callers are pointed to inflate, which supplies the default component
	 * itself.
	 */
	@Deprecated
	@NonNull
	public static FullScreenBinding inflateWithComponent(@NonNull LayoutInflater inflater,
														@Nullable Object component) {
		// No parent and no attach, so the caller must place the returned root into an activity or
		// dialog itself.
		return inflateInternal(inflater,
				LayoutIds.fullScreen,
				null,
				false,
				component);
	}
}
