/*
 * Holds the views of a main screen with bottom navigation: the navigation bar, a frame, a logo, a
 * content layout and the FragmentContainerView that hosts screens. The constructor forwards the
 * component, root and id to NoVariablesBinding and stores the views, with no lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavBinding extends NoVariablesBinding {

	@NonNull
	public final BottomNavigationView bottomNav;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final FragmentContainerView fragmentContainer;

	/**
	 * The third argument is named revisionId here but takes the same place in the call to
	 * NoVariablesBinding as sourceId in the other bindings of this package.
	 */
	protected MainNavBinding(Object component, View root, int revisionId,
							 BottomNavigationView bottomNav, FrameLayout container,
							 ImageView logo, ConstraintLayout contentLayout,
							 FragmentContainerView fragmentContainer) {
		super(component, root, revisionId);
		this.bottomNav = bottomNav;
		this.container = container;
		this.logo = logo;
		this.contentLayout = contentLayout;
		this.fragmentContainer = fragmentContainer;
	}
}
