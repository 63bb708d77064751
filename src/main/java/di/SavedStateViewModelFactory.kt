/*
 * Builds RestoreViewModel for ViewModelProvider, combining the SavedStateHandle that the AndroidX
 * base class supplies with services and configs read from DiContainer, so DiContainer.init must
 * have run before the first creation.
 */
package di

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.restore.RestoreViewModel

class SavedStateViewModelFactory : AbstractSavedStateViewModelFactory() {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also matches a request for a supertype of RestoreViewModel; any other
        // class reaches the exception below.
        if (modelClass.isAssignableFrom(RestoreViewModel::class.java)) {
            return RestoreViewModel(
                DiContainer.services.actions,
                handle,
                DiContainer.services.storage,
                DiContainer.uiConfig,
                DiContainer.actionConfig,
                DiContainer.services.commonData,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
