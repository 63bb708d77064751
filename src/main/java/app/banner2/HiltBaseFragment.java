/*
 * Lets Hilt inject an AndroidX Fragment. On attach it wraps the host context, then injects fields
 * once by casting the fragment component to HiltFragmentEntryPoint. That component comes from a
 * FragmentComponentManager created lazily under a lock. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so code reached through them sees this fragment's component.
 * super.onAttach must run first so super.getContext() is set before the wrapper is built.
 */
package app.banner2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Read only when the wrapper is first built and false by default, so getContext returns null
   * before any attach.
   */
  private boolean contextFixDisabled;
  /**
   * Built on the first attach and then kept, so later attaches reuse it and onAttach(Activity) can
   * check its activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  /**
   * Set before inject runs, so an inject that throws is not retried.
   */
  private boolean injected = false;

  HiltBaseFragment() {}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the kept wrapper belongs to another activity, as when one fragment instance is
    // attached to a new host.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    // Both overloads can run for one attach, so building the wrapper and injecting are each
    // guarded to happen once.
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because this class's getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix on, a detached fragment reports null; with it disabled, the wrapper kept from
    // the last attach is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns a {@link FragmentComponentManager} that manages the component that this fragment needs.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the {@link HiltBaseFragment} once.
   *
   * <p>Performs an unchecked cast, so a {@link ClassCastException} is thrown if the component or
   * this fragment is not of the expected type.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((HiltFragmentEntryPoint) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Clones rather than changes the inflater, so inflated views get a context carrying this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed as the delegate Hilt falls back to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
