/*
 * Registers TextToImageViewModel in the view-model map of Hilt's ViewModelComponent, so Hilt's
 * view-model factory can construct it by class.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Binds TextToImageViewModel into Hilt's view-model map (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class TextToImageResultModule {
    /**
     * The class key must match the one in TextToImageViewModelKeyModule, or Hilt's factory will
     * not look here for it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TextToImageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TextToImageViewModel vm);
}
