/*
 * Holds the single FragmentContainerView of a layout for the binding subclass that constructs it;
 * the other three constructor arguments go straight to NoVariablesBinding, and no state or rebind
 * logic is added.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 *
 *
 * @see androidx.fragment.app.FragmentContainerView
 */
public abstract class FragmentContainerBinding extends NoVariablesBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentContainerBinding(Object parentComponent, View
      rootView, int parentLayoutId, FragmentContainerView fragmentContainer) {
    super(parentComponent, rootView, parentLayoutId);
    this.fragmentContainer = fragmentContainer;
  }
}
