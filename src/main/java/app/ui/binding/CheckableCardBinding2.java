/*
 * Holds final references to the views of a checkable card: the card, its check box, a thumbnail
 * and four text lines inside a container. Subclasses supply the already found views, and the
 * constructor stores them after passing the component, root and source id to NoVariablesBinding.
 * The class itself holds no state beyond these fixed references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding2 extends NoVariablesBinding {

	@NonNull
	public final CardView card;

	@NonNull
	public final CheckBox checkBox;

	@NonNull
	public final ImageView thumbnail;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView dateText;

	/**
	 * titleText, subtitleText, priceText and dateText are four TextView parameters in a row. A
	 * caller that passes them out of order still compiles, but each text then lands in the wrong
	 * view.
	 */
	protected CheckableCardBinding2(Object component, View root, int sourceId,
									CardView card, CheckBox checkBox,
									ImageView thumbnail, LinearLayout container,
									TextView titleText, TextView subtitleText,
									TextView priceText, TextView dateText) {
		super(component, root, sourceId);
		this.card = card;
		this.checkBox = checkBox;
		this.thumbnail = thumbnail;
		this.container = container;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.dateText = dateText;
	}
}
