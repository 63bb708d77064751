/*
 * Creates ViewModels through a saved-state-aware factory: an ArtViewModel request gets the
 * framework's SavedStateHandle plus six dependencies read from DiContainer, and any other class is
 * rejected. DiContainer.init4 must run first, because its getters throw IllegalStateException
 * otherwise.
 */
package app.di5

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.art.generate.ArtViewModel

/**
 * Custom ViewModel factory for dependency injection
 * Provides dependencies to ViewModels through constructor injection
 */
class AppViewModelFactory : AbstractSavedStateViewModelFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        return when {
            // Main ViewModels
            modelClass.isAssignableFrom(ArtViewModel::class.java) -> {
                // Reading DiContainer.repositories builds the RepositoryProvider from the stored
                // app context on first use, so the repository arguments may be created during this
                // call.
                ArtViewModel(
                    DiContainer.repositories.alleDorRepository,
                    handle,
                    DiContainer.repositories.fileStore,
                    DiContainer.getActionConfig(),
                    DiContainer.getDataRepository(),
                    DiContainer.getAdsConfig(),
                    DiContainer.repositories.promptRepository
                ) as T
            }


            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
