/*
 * Maps each language UI state from the upstream flow to whether a language is selected. Each
 * emission is converted inside the wrapping collector, so collectors receive true exactly when
 * selectedLanguage is non-null.
 */
package app.language2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import language.LanguageActivity.LanguageUiState
import model.LanguageItem

class ButtonEnabledFlow(
        private val upstream: Flow<LanguageUiState<LanguageItem>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ButtonEnabledCollector(collector))
    }

    private class ButtonEnabledCollector(
            private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<LanguageUiState<LanguageItem>> {
        override suspend fun emit(value: LanguageUiState<LanguageItem>) {
            downstream.emit(value.selectedLanguage != null)
        }
    }
}
