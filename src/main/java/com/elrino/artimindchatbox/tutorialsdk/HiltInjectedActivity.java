/*
 * Makes a splash activity injectable by Hilt. A listener added in the constructor calls inject()
 * once a context is available. inject() reaches the activity component through a lazily built
 * ActivityComponentManager and passes this instance, cast to SDKSplashActivity, to the generated
 * entry point. onCreate prepares the saved-state holder when the application supports it, and
 * onDestroy clears that holder.
 */
package com.elrino.artimindchatbox.tutorialsdk;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import splash.AbstractSplashActivity;

public abstract class HiltInjectedActivity extends AbstractSplashActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first read in componentManager() never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object lock = new Object();
    /**
     * Guards inject() so that a second context-available event does not inject a second time.
     */
    private boolean injected = false;

    HiltInjectedActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Skipped when the application is not a GeneratedComponentManager, which leaves the holder
        // null; onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Extras are supplied only while the holder is invalid, so a holder that is
                // already valid keeps its existing state.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking to ensure only one ActivityComponentManager instance is created.
        if (activityComponentManager == null) {
            synchronized (lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the entry-point call, so a failed injection is not retried on a later
            // context event.
            injected = true;
            ((SplashActivityEntryPoint) generatedComponent()).injectSplashActivity(
                    ((SDKSplashActivity) UnsafeCasts.<SDKSplashActivity>unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory keeps the superclass factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear the references held by the SavedStateHandleHolder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
