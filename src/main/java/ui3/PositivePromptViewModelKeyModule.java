/*
 * Supplies the key half of PositivePromptViewModel's Hilt registration, while DialogModule binds
 * the instance. It is installed in ActivityRetainedComponent, so the key set exists before any
 * ViewModelComponent is built.
 */
package ui3;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Lists PositivePromptViewModel among Hilt's view-model keys (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class PositivePromptViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PositivePromptViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKey() {
        // Only the map key matters here; the key-set map needs some boolean value.
        return true;
    }
}
