/*
 * Holds the views of a detail panel: two ConstraintLayouts, a title and subtitle, and six numbered
 * value text views. A subclass hands over the views it found, and the constructor forwards the
 * component, root view and source id to NoVariablesBinding before it stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailInfoBinding extends NoVariablesBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout content;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView valueOne;

	@NonNull
	public final TextView valueTwo;

	@NonNull
	public final TextView valueThree;

	@NonNull
	public final TextView valueFour;

	@NonNull
	public final TextView valueFive;

	@NonNull
	public final TextView valueSix;

	/**
	 * rootView is the inflated root handed to the base class, while root is a separate
	 * ConstraintLayout argument stored in its own field. The constructor does not check whether
	 * the two are the same view. valueOne to valueSix are six TextViews matched purely by
	 * position.
	 */
	protected DetailInfoBinding(Object component, View rootView, int sourceId,
								ConstraintLayout root, ConstraintLayout content,
								TextView title, TextView subtitle,
								TextView valueOne, TextView valueTwo,
								TextView valueThree, TextView valueFour,
								TextView valueFive, TextView valueSix) {
		super(component, rootView, sourceId);
		this.root = root;
		this.content = content;
		this.title = title;
		this.subtitle = subtitle;
		this.valueOne = valueOne;
		this.valueTwo = valueTwo;
		this.valueThree = valueThree;
		this.valueFour = valueFour;
		this.valueFive = valueFive;
		this.valueSix = valueSix;
	}
}
