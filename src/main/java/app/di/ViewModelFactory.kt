/*
 * Creates EraseViewModel for the AndroidX ViewModel machinery, wiring in the image processor,
 * preferences and AdLoader from DiContainer.aiModule, so DiContainer.init2 must already have run.
 * Any other requested class throws IllegalArgumentException.
 */
package app.di

import adapter.EraseViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ViewModelFactory : AbstractSavedStateViewModelFactory() {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {

        return when {
            // Matches when the requested class is EraseViewModel or one of its supertypes.
            modelClass.isAssignableFrom(EraseViewModel::class.java) -> {
                with(DiContainer) {
                    EraseViewModel(
                        aiServiceRepository = aiModule.imageProcessor,
                        savedStateHandle = handle,
                        pref = aiModule.networkClient,
                        rewardAdUtils = aiModule.fileRepository
                    ) as T
                }
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
