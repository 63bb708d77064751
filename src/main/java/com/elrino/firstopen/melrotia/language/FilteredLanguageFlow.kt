/*
 * Cold flow wrapper: each collect subscribes to source afresh and passes every state through
 * FilteringCollector before it reaches the caller's collector.
 */
package com.elrino.firstopen.melrotia.language

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.LanguageItem
import state.UiStates.LanguageUiState

class FilteredLanguageFlow(
    private val source: Flow<LanguageUiState<LanguageItem>>
) : Flow<LanguageUiState<LanguageItem>> {
    override suspend fun collect(collector: FlowCollector<LanguageUiState<LanguageItem>>) {
        source.collect(FilteringCollector(collector)) // bọc collector của bạn
    }
}
