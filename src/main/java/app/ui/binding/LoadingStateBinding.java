/*
 * Holds the views of a loading screen: a root layout, an included shimmer card binding, a frame
 * for ads, an image, two texts, a progress view and a placeholder native-ad binding. A subclass
 * supplies them, and the constructor stores each one after the base class is set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingStateBinding extends NoVariablesBinding {

	@NonNull
	public final ConstraintLayout root;

	/**
	 * Included layout reached through its ShimmerCardBinding3, whose getRoot is the shimmer
	 * container.
	 */
	@NonNull
	public final ShimmerCardBinding3 shimmerCard;

	@NonNull
	public final FrameLayout frAds;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final View vFakeProgress;

	/**
	 * A second included layout, held as a NativeAdBinding3 binding rather than as a view.
	 */
	@NonNull
	public final NativeAdBinding3 placeholderBinding;

	/**
	 * Some parameter names differ from the fields they fill, so match them by position, not by
	 * name.
	 */
	protected LoadingStateBinding(Object component, View rootView, int sourceId,
								  ConstraintLayout root, ShimmerCardBinding3 shimmerCard,
								  FrameLayout container, ImageView image,
								  TextView titleText, TextView subtitleText,
								  View divider, NativeAdBinding3 placeholderBinding) {
		super(component, rootView, sourceId);
		this.root = root;
		this.shimmerCard = shimmerCard;
		// The container parameter is stored in frAds.
		this.frAds = container;
		this.image = image;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		// The divider parameter is stored in vFakeProgress.
		this.vFakeProgress = divider;
		this.placeholderBinding = placeholderBinding;
	}
}
