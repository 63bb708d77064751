/*
 * Turns a ResultStatus code into changes to the activity's result fragment, and every branch works
 * on item index 2. Status 0 clears the item, 1 shows the generated image or falls back to
 * selection, -1 falls back to selection, and any other code is only logged. Each fragment call is
 * skipped when getResultFragmentOrNull returns null.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import android.util.Log
import com.elrino.artimindchatbox.classes.us.result.ResultStatus

class PremiumResultStateCollector(
    private val activity: UsGeneratePremiumResultActivity
) {
    fun handleResultState(resultState: ResultStatus) {
        when (resultState.status) {
            0 -> {
                Log.d(
                    activity.getLogTag(),
                    "setupGenerateStyleOther: 2nd processing"
                )
                activity.getResultFragmentOrNull()?.clearItemAt(2)
            }

            1 -> {
                Log.d(
                    activity.getLogTag(),
                    "setupGenerateStyleOther: 2st completed"
                )
                // The path is read from the view model's current state, not from the resultState
                // argument, so it reflects the latest value, which may differ from the one being
                // handled.
                val resultPath = activity.viewModelOf().resultState.value.path
                if (resultPath.isNullOrEmpty()) {
                    activity.getResultFragmentOrNull()?.updateItemSelection(2)
                } else {
                    val currentResultPath = activity.viewModelOf().resultState.value.path
                    currentResultPath?.let {
                        Log.i(
                            activity.getLogTag(),
                            "setupItemGenerate2nd: result path : $it"
                        )
                        activity.getResultFragmentOrNull()?.updateGeneratedItem(it, 2)
                    }
                }
            }

            -1 -> {
                // Handle error state
                Log.d(
                    activity.getLogTag(),
                    "setupGenerateStyleOther: 2st error"
                )
                activity.getResultFragmentOrNull()?.updateItemSelection(2)
            }

            else -> {
                Log.d(
                    activity.getLogTag(),
                    "setupGenerateStyleOther: 2nd idle"
                )
            }
        }
    }
}
