/*
 * Builds BeautifyTemplateViewModel instances from DIContainer's services and the SavedStateHandle
 * supplied by the saved-state factory, and rejects any other class with IllegalArgumentException.
 */
package app.di6

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateViewModel

class BeautifyViewModelFactory : AbstractSavedStateViewModelFactory() {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        return when {
            // isAssignableFrom also accepts a request for a supertype of
            // BeautifyTemplateViewModel.
            modelClass.isAssignableFrom(BeautifyTemplateViewModel::class.java) -> {
                // Reading DIContainer's config getters throws IllegalStateException if init has
                // not run.
                val di = DIContainer
                // The unchecked cast relies on the isAssignableFrom check above.
                BeautifyTemplateViewModel(
                    beautifyTemplateRepository = di.coreServices.tracker,
                    savedStateHandle = handle,
                    pref = di.coreServices.localStorage,
                    actionConfig = di.actionConfig,
                    dataUiRepo = di.apiClient,
                    adsConfig = di.adsConfig,
                    rewardAdUtils = di.coreServices.dataStore
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
