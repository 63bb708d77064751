/*
 * Feeds the collection screen. On creation it subscribes to the sync source's item stream and
 * copies each emitted list into styleCategories, which the UI reads through a read-only StateFlow.
 * The subscription runs in viewModelScope, so it stops when the view model is cleared.
 * isFittingLocked asks settings on each call and is true exactly when isPremium is false.
 */
package collection.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AppSettings
import app.sync.SyncSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class VslCollectionViewModel(
    styleRepository: SyncSource,
    private val fittingPref: AppSettings,
) : ViewModel() {

    private val mutableState = MutableStateFlow(CollectionUiState())
    val uiState: StateFlow<CollectionUiState> = mutableState.asStateFlow()

    init {
        styleRepository.observeItems()
            .onEach { items ->
                mutableState.update { it.copy(styleCategories = items) }
            }
            .launchIn(viewModelScope)
    }

    fun isFittingLocked(): Boolean {
        return !fittingPref.isPremium()
    }
}
