/*
 * Maps each emitted status onto slot 1 of the result fragment. An error or an empty completed
 * result calls updateItemSelection(1), processing clears the slot, and a completed path is placed
 * into it.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

internal suspend fun UsGeneratePremiumResultActivity.setupItemGenerate1st() {
    viewModelOf().q().collectLatest { resultStatus ->
        val status = resultStatus

        // Any state other than -1, 0 and 1 is only logged and leaves the UI unchanged.
        when (status.state) {
            -1 -> {
                // Error
                Log.d(getLogTag(), "setupGenerateStyleOther: 1st error")
                getResultFragmentOrNull()?.updateItemSelection(1)
            }

            0 -> {
                // Processing
                Log.d(getLogTag(), "setupGenerateStyleOther: 1st processing")
                getResultFragmentOrNull()?.clearItemAt(1)
            }

            1 -> {
                // Completed
                Log.d(getLogTag(), "setupGenerateStyleOther: 1st completed")
                // The path is read again from q().value rather than from the collected status, and
                // a null or empty path falls back to updateItemSelection(1).
                if (viewModelOf().q()
                        .value.resultPath.isNullOrEmpty()
                ) {
                    getResultFragmentOrNull()?.updateItemSelection(1)
                } else {
                    viewModelOf().q()
                        .value.resultPath
                        ?.let { getResultFragmentOrNull()?.updateGeneratedItem(it, 1) }
                }
            }

            else -> {
                // Idle
                Log.d(getLogTag(), "setupGenerateStyleOther: 1st idle")
            }
        }
    }
}
