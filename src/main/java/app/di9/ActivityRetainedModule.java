/*
 * Adds GeneratePhotoViewModel to Hilt's view model key set, installed in the activity-retained
 * component.
 */
package app.di9;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ActivityRetainedModule {

    /**
     * LazyClassKey keys the entry by class name instead of a loaded Class object; the returned
     * true only marks the key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GeneratePhotoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelEnabled() {
        return true;
    }
}
