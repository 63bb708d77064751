/*
 * Binds a titled list: a LinearLayoutCompat holding a RecyclerView, a title and a text meant to
 * show when the list is empty. The views come from the fixed listContainer layout. inflate adds
 * the default data binding component before it delegates. The parent and attach flag pass through
 * unchanged, so this binding can serve either as a list item or as a stand-alone view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

public abstract class ListContainerBinding extends NoVariablesBinding {

	@NonNull
	public final LinearLayoutCompat container;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView emptyText;

	/**
	 * title and emptyText are both TextView. The order here is the only thing that keeps the empty
	 * message out of the title slot.
	 */
	protected ListContainerBinding(Object component, View root, int sourceId,
								   LinearLayoutCompat container, RecyclerView recyclerView,
								   TextView title, TextView emptyText) {
		super(component, root, sourceId);
		this.container = container;
		this.recyclerView = recyclerView;
		this.title = title;
		this.emptyText = emptyText;
	}

	@NonNull
	public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup parent,
											boolean attachToParent) {
		// getDefaultComponent may return null when no component has been registered. That null is
		// forwarded as is.
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Deprecated entry point that takes an explicit component. New callers should use inflate.
	 */
	@Deprecated
	@NonNull
	public static ListContainerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
														@Nullable ViewGroup parent,
														boolean attachToParent,
														@Nullable Object component) {
		// The layout id is fixed, so every instance of this binding inflates the same layout, and
		// the caller decides only where it goes.
		return inflateInternal(inflater,
				LayoutIds.listContainer,
				parent,
				attachToParent,
				component);
	}
}
