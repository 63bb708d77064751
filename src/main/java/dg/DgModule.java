/*
 * Puts InStyleViewModel into the view-model map of Hilt's ViewModelComponent, so Hilt's view-model
 * factory can build it there.
 */
package dg;

import androidx.lifecycle.ViewModel;

import com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Binds InStyleViewModel into Hilt's view-model map (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class DgModule {
    @Binds
    @IntoMap
    @LazyClassKey(InStyleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InStyleViewModel vm);
}
