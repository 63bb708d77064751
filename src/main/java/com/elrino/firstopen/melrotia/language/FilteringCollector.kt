/*
 * Collector decorator used by FilteredLanguageFlow. Because emit suspends on downstream, a slow
 * consumer also slows the source, and dropped states are never buffered.
 */
package com.elrino.firstopen.melrotia.language

import kotlinx.coroutines.flow.FlowCollector
import model.LanguageItem
import state.UiStates.LanguageUiState

class FilteringCollector(
    private val downstream: FlowCollector<LanguageUiState<LanguageItem>>
) : FlowCollector<LanguageUiState<LanguageItem>> {
    // Forwards only states that have a selected language.
    override suspend fun emit(value: LanguageUiState<LanguageItem>) {
        // While selectedLanguage is null nothing reaches downstream.
        if (value.selectedLanguage != null) {
            downstream.emit(value)
        }
    }
}
