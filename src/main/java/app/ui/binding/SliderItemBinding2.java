/*
 * Abstract binding for the slider item layout: a root ConstraintLayout, a SliderView, an image and
 * a title. Subclasses pass the found views to the constructor. inflate adds the default data
 * binding component, and inflateWithComponent hands the fixed ITEM_STYLE_AI layout id, the parent
 * and the attach flag to inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class SliderItemBinding2 extends NoVariablesBinding {

	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * A SliderView from the app's widget package, held like any other view. This binding sets
	 * nothing on it.
	 */
	@NonNull
	public final SliderView slider;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	/**
	 * The views are stored in this order, after NoVariablesBinding receives the component, root
	 * and source id.
	 */
	protected SliderItemBinding2(Object component, View root, int sourceId,
								 ConstraintLayout rootLayout, SliderView slider,
								 ImageView image, TextView title) {
		super(component, root, sourceId);
		this.rootLayout = rootLayout;
		this.slider = slider;
		this.image = image;
		this.title = title;
	}

	@NonNull
	public static SliderItemBinding2 inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup parent,
											boolean attachToParent) {
		// The parent and attach flag pass through unchanged. The component is the app-wide
		// default, which may be null.
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SliderItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
													@Nullable ViewGroup parent,
													boolean attachToParent,
													@Nullable Object component) {
		// Deprecated overload. It exists for callers that need to pass their own component instead
		// of the default.
		return inflateInternal(inflater,
				LayoutIds.ITEM_STYLE_AI,
				parent,
				attachToParent,
				component);
	}
}
