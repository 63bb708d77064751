/*
 * Adds SaveSuccessfullyViewModel's class to the activity-retained key map. Hilt's factory checks
 * that map before building the instance that SaveSuccessfullyModule binds.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Lists SaveSuccessfullyViewModel among Hilt's view-model keys (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SaveSuccessfullyViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SaveSuccessfullyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKey() {
        // The value is a fixed true; only the key's presence is read.
        return true;
    }
}
