/*
 * Binds a one-line text row: a LinearLayout holding a single TextView, inflated from the fixed
 * simpleText layout. inflate adds the default data binding component, and inflateWithComponent
 * passes the layout id, parent, attach flag and component to inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class SimpleTextBinding extends NoVariablesBinding {

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final TextView text;

	/**
	 * rootView goes to the base class, while root is the LinearLayout field. This constructor
	 * keeps them as separate arguments and does not check whether they match.
	 */
	protected SimpleTextBinding(Object component, View rootView, int sourceId,
								LinearLayout root, TextView text) {
		super(component, rootView, sourceId);
		this.root = root;
		this.text = text;
	}

	@NonNull
	public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup parent,
											boolean attachToParent) {
		// The parent and attach flag are passed on unchanged. Only the component is filled in,
		// from DataBindingUtil, and it may be null.
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SimpleTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
														@Nullable ViewGroup parent,
														boolean attachToParent,
														@Nullable Object component) {
		// The layout id is fixed, so this factory cannot inflate any other layout into a
		// SimpleTextBinding.
		return inflateInternal(inflater,
				LayoutIds.simpleText,
				parent,
				attachToParent,
				component);
	}
}
