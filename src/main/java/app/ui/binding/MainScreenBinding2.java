/*
 * Concrete binding for the home screen layout. The constructor has mapBindings collect the views
 * into a fifteen-slot array, using a fixed table from view id to slot, then casts each slot and
 * passes it to HomeBaseBinding. Two slots hold included layouts, which are wrapped with
 * ContentBinding and BottomBarBinding when present. With no variables, the rest is a dirty-flag
 * cycle: invalidateAll marks work and requests a rebind, executeBindings clears the mark, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.resources2.ResourceIds;

public class MainScreenBinding2 extends HomeBaseBinding {

	/**
	 * Always null, so mapBindings binds no layout as an include. The content and bar views are
	 * read as plain views and wrapped by hand in the constructor.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;

	/**
	 * Ids fill slots 3 to 14. Slots 0 to 2 are absent from this table, and the constructor reads
	 * them as the root ConstraintLayout, a FrameLayout and the bottom bar view.
	 */
	@Nullable
	private static final SparseIntArray viewsWithIds;
	/**
	 * Binding for the view in slot 2, or null when that slot is empty. It is kept here rather than
	 * passed to HomeBaseBinding.
	 */
	@Nullable
	private final BottomBarBinding toolbarBinding;
	/**
	 * Starts with every bit set, so a new binding reports pending work even before invalidateAll
	 * sets it to 1.
	 */
	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		// Maps view ids to their slots in the bindings array
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ResourceIds.includeContent, 3);
		viewsWithIds.put(ResourceIds.appBar, 4);
		viewsWithIds.put(ResourceIds.viewPager, 5);
		viewsWithIds.put(ResourceIds.dotsIndicator, 6);
		viewsWithIds.put(ResourceIds.imgPrevious, 7);
		viewsWithIds.put(ResourceIds.imgNext, 8);
		viewsWithIds.put(ResourceIds.rvPrimary, 9);
		viewsWithIds.put(ResourceIds.rvSecondary, 10);
		viewsWithIds.put(ResourceIds.layoutContainer, 11);
		viewsWithIds.put(ResourceIds.btnSetting, 12);
		viewsWithIds.put(ResourceIds.tvHeader, 13);
		viewsWithIds.put(ResourceIds.tvBadge, 14);
	}

	public MainScreenBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
		// The count of 15 must reach index 14, the highest slot in viewsWithIds.
		this(component, root, ViewDataBinding.mapBindings(component, root, 15, includedLayouts, viewsWithIds));
	}

	private MainScreenBinding2(DataBindingComponent component, View root, Object[] bindings) {
		// Each slot is cast to the type HomeBaseBinding expects, so a view of another type under
		// that id throws ClassCastException here. Slot 3 is wrapped with ContentBinding.bind only
		// when present; otherwise null goes in. The 0 is the source id.
		super(component,
				root,
				0,
				(AppBarLayout) bindings[4],
				(TextView) bindings[14],
				(ConstraintLayout) bindings[0],
				(FrameLayout) bindings[1],
				bindings[3] != null ? ContentBinding.bind((View) bindings[3]) : null,
				(ImageView) bindings[12],
				(ImageView) bindings[7],
				(ImageView) bindings[8],
				(DotsIndicator) bindings[6],
				(ConstraintLayout) bindings[11],
				(RecyclerView) bindings[10],
				(RecyclerView) bindings[9],
				(TextView) bindings[13],
				(ViewPager2) bindings[5]);
		// contentFrame and bottomContainer are set only by the super call above, so their tags can
		// be cleared only after it.
		this.contentFrame.setTag(null);
		this.bottomContainer.setTag(null);
		// Slot 2 gets the same null check as slot 3: BottomBarBinding.bind runs only when
		// mapBindings put a view there.
		Object obj = bindings[2];
		this.toolbarBinding = obj != null ? BottomBarBinding.bind((View) obj) : null;
		// setRootTag links the root view to this binding. invalidateAll then sets dirtyFlags to 1
		// and schedules a rebind right after construction.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * With no variables to apply, the only work is to reset dirtyFlags to 0. After that,
	 * hasPendingBindings stays false until the next invalidateAll.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	/**
	 * Reads dirtyFlags under the same lock that its writers use. Right after construction the
	 * value is 1, so this returns true.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The flag is set inside the lock, but requestRebind is called after the lock is released.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}
}
