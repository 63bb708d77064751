/*
 * Suspends while collecting the activity view model's result state, creating a new
 * PremiumResultStateCollector for each emitted value and passing that value to it.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import kotlinx.coroutines.flow.collectLatest

class PremiumResultFlowCollector(
    private val activity: UsGeneratePremiumResultActivity
) {
    suspend fun collectResultState() {
        activity.viewModelOf().resultState.collectLatest { resultState ->
            PremiumResultStateCollector(activity).handleResultState(resultState)
        }
    }
}
