/*
 * Builds ViewModels that receive a SavedStateHandle, wiring them to services from AppContainer's
 * registry; any class it does not know is rejected with IllegalArgumentException.
 */
package app.container

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import enhance.edit.EnhanceEditViewModel

class ViewModelProviderFactory : AbstractSavedStateViewModelFactory() {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        when {
            // Also matches requests for any supertype of EnhanceEditViewModel. AppContainer.init
            // must already have run, or creating the registry throws IllegalStateException.
            modelClass.isAssignableFrom(EnhanceEditViewModel::class.java) -> {
                return EnhanceEditViewModel(
                    AppContainer.serviceRegistry.enhanceService,
                    handle,
                    AppContainer.serviceRegistry.storage, AppContainer.serviceRegistry.historyRepository
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
