/*
 * Turns each SealedActionNone event into a two-second pulse of the shared flag: true, wait 2000
 * ms, then false. Other actions are ignored.
 */
package com.elrino.beautify_template.internal.ui.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val isLoading: MutableState<Boolean>) :
    FlowCollector<SealedAction> {
    override suspend fun emit(value: SealedAction) {
        if (value is SealedAction.SealedActionNone) {
            isLoading.value = true
            delay(2000)
            isLoading.value = false
        }
    }
}
