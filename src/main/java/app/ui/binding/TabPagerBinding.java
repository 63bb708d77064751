/*
 * Holds the views of a tabbed screen: an action button, a card with a banner, a container, a list,
 * tabs with a ViewPager2, and five text lines. Subclasses look up these views and pass them in.
 * The constructor forwards the component, root and source id to NoVariablesBinding, then stores
 * each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends NoVariablesBinding {

	@NonNull
	public final Button actionButton;

	@NonNull
	public final CardView card;

	@NonNull
	public final ImageView banner;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Five TextView parameters come in a row, titleText through statusText, and only their
	 * position decides which field each fills. A swapped pair compiles but shows the wrong text.
	 * tabLayout and viewPager are stored separately, and nothing here links the two.
	 */
	protected TabPagerBinding(Object component, View root, int sourceId,
							  Button actionButton, CardView card,
							  ImageView banner, LinearLayout container,
							  RecyclerView recyclerView, TabLayout tabLayout,
							  TextView titleText, TextView subtitleText,
							  TextView priceText, TextView dateText,
							  TextView statusText, ViewPager2 viewPager) {
		// Runs first, as Java requires, so no view field is set until NoVariablesBinding has
		// finished.
		super(component, root, sourceId);
		this.actionButton = actionButton;
		this.card = card;
		this.banner = banner;
		this.container = container;
		this.recyclerView = recyclerView;
		this.tabLayout = tabLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.dateText = dateText;
		this.statusText = statusText;
		this.viewPager = viewPager;
	}
}
