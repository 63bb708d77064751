/*
 * Exposes two RecyclerViews side by side and inflates them from the fixed DIALOG_CHOOSE_STYLE
 * layout. inflate adds the default data binding component, and inflateWithComponent hands the
 * layout id and component to inflateInternal with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

public abstract class DualListBinding extends NoVariablesBinding {

	@NonNull
	public final RecyclerView leftList;

	@NonNull
	public final RecyclerView rightList;

	protected DualListBinding(Object component, View root, int sourceId,
							  RecyclerView leftList, RecyclerView rightList) {
		super(component, root, sourceId);
		this.leftList = leftList;
		this.rightList = rightList;
	}

	@NonNull
	public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
		// DataBindingUtil.getDefaultComponent returns whatever component was registered app-wide,
		// which may be null. That value is passed on as is.
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DualListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
													@Nullable Object component) {
		// A null parent with attachToParent false means the new root belongs to no hierarchy. The
		// caller must add it to a dialog or view group itself.
		return inflateInternal(inflater,
				LayoutIds.DIALOG_CHOOSE_STYLE,
				null,
				false,
				component);
	}
}
