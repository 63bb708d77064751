/*
 * Supplies a ViewModelProvider.Factory that builds EditClothesViewModel from saved state and four
 * dependencies read from the clothes module's container. createSavedStateHandle reads keys that a
 * SavedStateRegistryOwner and ViewModelStoreOwner put into the creation extras, so the factory
 * must be used through such an owner.
 */
package clothes.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.beauty_full.common.clothes.ui.editclothes.EditClothesViewModel

object EditClothesViewModelFactory {
    val initializer: ViewModelProvider.Factory = viewModelFactory {
        addInitializer(EditClothesViewModel::class) {
            EditClothesViewModel(
                savedStateHandle = createSavedStateHandle(),
                dataUiRepo = clothesModule().container.configRepository,
                aiServiceRepository = clothesModule().container.clothesRepository,
                rewardAdUtils = clothesModule().container.tracker,
                pref = clothesModule().container.localStorage
            )
        }
    }
}
