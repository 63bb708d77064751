/*
 * Builds ViewModels that need a SavedStateHandle, drawing their other dependencies from
 * AppContainer.services. Only ExpandEditViewModel is supported, and any other class is rejected.
 */
package app.di2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import expand.edit.ExpandEditViewModel

class AppViewModelFactory : AbstractSavedStateViewModelFactory() {
    
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom also matches a request for a supertype of ExpandEditViewModel,
            // which then still receives an ExpandEditViewModel.
            modelClass.isAssignableFrom(ExpandEditViewModel::class.java) -> {
                ExpandEditViewModel(
                    aiServiceRepository = AppContainer.services.expandService,
                    pref = AppContainer.services.storage,
                    rewardAdUtil = AppContainer.services.uiState,
                    saveStateHandler = handle
                ) as T
            }
            
            else -> {
                // A class that is not registered fails fast here instead of returning null.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
