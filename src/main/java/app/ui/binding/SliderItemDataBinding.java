/*
 * Concrete binding for the slider item layout declared by SliderItemBinding2. The constructor has
 * mapBindings fill a four-slot array, with slot 0 as the root ConstraintLayout and slots 1 to 3
 * placed by the id table, then casts them into the parent's fields. Because the layout has no
 * variables, the dirty-flag methods only track whether a rebind has been requested since
 * executeBindings last ran.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

import app.resources2.ResourceIds;

public class SliderItemDataBinding extends SliderItemBinding2  {

	/**
	 * Always null: this layout includes no other binding layouts.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedViews;

	@Nullable
	private static final SparseIntArray viewsWithIds;

	/**
	 * Starts at -1, then moves to 1 after invalidateAll and back to 0 after executeBindings.
	 */
	private long dirtyFlags = -1L;

	static {
		includedViews = null;
		// Maps view ids to their slots in the bindings array
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ResourceIds.slider, 1);
		viewsWithIds.put(ResourceIds.image, 2);
		viewsWithIds.put(ResourceIds.title, 3);
	}

	public SliderItemDataBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		// The count of 4 covers slot 0 plus the three ids in viewsWithIds, which use slots 1 to 3.
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedViews, viewsWithIds));
	}

	private SliderItemDataBinding(DataBindingComponent component, View root, Object[] bindings) {
		// A view of the wrong type under one of these ids throws ClassCastException here.
		super(component,
				root,
				0,
				(ConstraintLayout) bindings[0],
				(SliderView) bindings[1],
				(ImageView) bindings[2],
				(TextView) bindings[3]);
		// rootLayout is set only by the super call, so its tag can be cleared only after it.
		// setRootTag then links root to this binding, and invalidateAll schedules the first
		// rebind.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		// There is nothing to bind. Clearing the flag to 0 makes hasPendingBindings return false.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// Any non-zero value counts as pending, including the initial -1.
		synchronized (this) {
			if (this.dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		// The flag is written under the lock, and requestRebind is called after the lock is
		// released.
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}
}
