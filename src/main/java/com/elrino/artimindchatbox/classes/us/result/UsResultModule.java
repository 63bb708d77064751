/*
 * Registers GenerateResultViewModel in the view-model map of Hilt's ViewModelComponent, so Hilt's
 * view-model factory can build it by class.
 */
package com.elrino.artimindchatbox.classes.us.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Binds GenerateResultViewModel into Hilt's view-model map (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class UsResultModule {
    /**
     * The class key must match the one in UsGenerateResultViewModelKeyModule, or Hilt's factory
     * will not look in this map for it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GenerateResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GenerateResultViewModel vm);
}
