/*
 * Binds a small row with an icon on each side and a text label. The row comes from the fixed
 * ITEM_LFO_NEW_VALUE_OLD layout. inflate supplies the default data binding component, and
 * inflateWithComponent passes it, the parent and the attach flag to inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class IconPairBinding extends NoVariablesBinding {

	@NonNull
	public final AppCompatImageView leftIcon;

	@NonNull
	public final AppCompatImageView rightIcon;

	@NonNull
	public final TextView label;

	/**
	 * leftIcon and rightIcon have the same type, so only their position in this call decides which
	 * side each view serves.
	 */
	protected IconPairBinding(Object component, View root, int sourceId,
							  AppCompatImageView leftIcon, AppCompatImageView rightIcon,
							  TextView label) {
		super(component, root, sourceId);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.label = label;
	}

	@NonNull
	public static IconPairBinding inflate(@NonNull LayoutInflater inflater,
										@Nullable ViewGroup parent,
										boolean attachToParent) {
		// Unlike the parentless inflate methods in this package, this one takes parent and
		// attachToParent. A list adapter can pass its parent with false so the item gets layout
		// params but is not added yet.
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Deprecated in favour of inflate. It remains for callers that must pass a specific component
	 * rather than the registered default.
	 */
	@Deprecated
	@NonNull
	public static IconPairBinding inflateWithComponent(@NonNull LayoutInflater inflater,
													@Nullable ViewGroup parent,
													boolean attachToParent,
													@Nullable Object component) {
		// Forwards component unchanged together with the fixed item_lfo_new_value_old layout id.
		return inflateInternal(inflater,
				LayoutIds.ITEM_LFO_NEW_VALUE_OLD,
				parent,
				attachToParent,
				component);
	}
}
