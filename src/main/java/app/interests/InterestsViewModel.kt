/*
 * Holds the interest selection in a StateFlow that starts with one unselected item per
 * InterestCategory, in entry order. Each change builds a new list through update, so observers and
 * the adapter's diffing see a new state; reset rebuilds every item as unselected.
 */
package app.interests

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InterestsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Items are matched by category, not by object, so a stale copy from a click still flips the
     * current item.
     */
    fun toggleItem(changedItem: InterestItemUiState) {
        _uiState.update { it.copy(items = it.items.map { item ->
                if (item.interestItem == changedItem.interestItem) item.copy(isSelected = item.isSelected.not()) else item
            })
        }
    }

    fun reset() {
        _uiState.update { it.copy(items = InterestCategory.entries.map(::InterestItemUiState)) }
    }

    data class InterestItemUiState(
        val interestItem: InterestCategory,
        val isSelected: Boolean = false
    )

    data class UiState(
        val items: List<InterestItemUiState> = InterestCategory.entries.map(::InterestItemUiState)
    ) {
        fun hasSelectedItems(): Boolean {
            return items.any { it.isSelected }
        }
    }
}
