/*
 * Provides four ViewModelProvider factories, each built with a single registered initializer, so
 * each factory creates only its own class. The creator functions read their dependencies from
 * FittingSdk.container each time a ViewModel is created, not when the factory is built. Only the
 * FittingEditViewModel creator uses the CreationExtras, to obtain a SavedStateHandle.
 */
package app.feature

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.fitting.FittingEditViewModel
import app.fitting.config.FittingSdk
import app.fitting.generation.GenerationViewModel
import collection.ui.VslCollectionViewModel
import tutorial.FittingViewModel

object ViewModelInitializers {
    
    /**
     * Initializer for VslCollectionViewModel
     */
    val editorInitializer = InitializerViewModelFactoryBuilder().apply {
        // The function reference receives the CreationExtras that ViewModelProvider passes in when
        // it creates the instance.
        addInitializer(VslCollectionViewModel::class, ::createEditorInitializer)
    }.build()
    
    /**
     * Initializer for FittingViewModel
     */
    val galleryInitializer = InitializerViewModelFactoryBuilder().apply {
        addInitializer(FittingViewModel::class, ::createGalleryInitializer)
    }.build()
    
    /**
     * Initializer for GenerationViewModel
     */
    val fittingInitializer = InitializerViewModelFactoryBuilder().apply {
        addInitializer(GenerationViewModel::class, ::createFittingInitializer)
    }.build()
    
    /**
     * Initializer for FittingEditViewModel
     */
    val resultInitializer = InitializerViewModelFactoryBuilder().apply {
        addInitializer(FittingEditViewModel::class, ::createResultInitializer)
    }.build()
    
    private fun createEditorInitializer(initializerScope: CreationExtras): VslCollectionViewModel {
        return VslCollectionViewModel(
            FittingSdk.container.configProvider,
            FittingSdk.container.promptStore
        )
    }
    
    private fun createGalleryInitializer(initializerScope: CreationExtras): FittingViewModel {
        return FittingViewModel(
            FittingSdk.container.promptStore
        )
    }
    
    private fun createFittingInitializer(initializerScope: CreationExtras): GenerationViewModel {
        return GenerationViewModel(
            FittingSdk.container.context,
            FittingSdk.container.configProvider,
            FittingSdk.container.localCache,
            FittingSdk.container.fittingRepository
        )
    }
    
    private fun createResultInitializer(initializerScope: CreationExtras): FittingEditViewModel {
        return FittingEditViewModel(
            initializerScope.createSavedStateHandle(),
            FittingSdk.container.configProvider,
            FittingSdk.container.fittingRepository,
            FittingSdk.container.localCache,
            FittingSdk.container.promptStore,
            FittingSdk.container.remoteSource,
        )
    }
}
