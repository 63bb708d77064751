/*
 * Places AIGeneratorSelectionViewModel in the ViewModelComponent instance map, keyed by its class.
 * The map is read once AIGeneratorSelectionViewModelKeyModule has listed that class.
 */
package com.elrino.artimindchatbox.classes.main.ui.selectphoto;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Binds AIGeneratorSelectionViewModel into Hilt's view-model map (what Hilt generates for a @HiltViewModel).
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class SelectPhotoModule {
    /**
     * Dagger implements this binding: the instance it provides becomes the ViewModel for the key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AIGeneratorSelectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AIGeneratorSelectionViewModel vm);
}
