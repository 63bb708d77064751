/*
 * Holds final references to the eight views of a card item layout, from its outer container down
 * to the title, subtitle and footer text. A subclass passes the component, root view and source id
 * on to NoVariablesBinding and the views to this constructor, which only stores them. Nothing here
 * finds or inflates views, so the subclass must supply each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends NoVariablesBinding {

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final ConstraintLayout content;

	@NonNull
	public final CardView card;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView footer;

	/**
	 * Argument order is the only thing that ties each view to its field. image and icon are both
	 * ImageView, and title, subtitle and footer are all TextView, so a caller that swaps two of
	 * them still compiles but shows content in the wrong view.
	 */
	protected CardItemBinding2(Object component, View root, int sourceId,
							   LinearLayout container, ConstraintLayout content,
							   CardView card, ImageView image, ImageView icon,
							   TextView title, TextView subtitle, TextView footer) {
		// The base class is built first, as Java requires, so every view field is still null while
		// the NoVariablesBinding constructor runs.
		super(component, root, sourceId);
		this.container = container;
		this.content = content;
		this.card = card;
		this.image = image;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.footer = footer;
	}
}
