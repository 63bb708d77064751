/*
 * Collects viewModelOf().v() with collectLatest. When the pager is off page 1 and
 * countGeneratedPhoto is exactly 3, it refreshes the result fragment's buttons and re-measures the
 * pager from that fragment's view.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import kotlinx.coroutines.flow.collectLatest

internal suspend fun UsGeneratePremiumResultActivity.setupGenerateStyleOther() {
    viewModelOf().v().collectLatest { state ->
        if (getBinding().vpResult.currentItem != 1) {
            if (state.countGeneratedPhoto == 3) {
                getResultFragmentOrNull()?.refreshActionButtons()
                getResultFragmentOrNull()?.view?.let {
                    callMeasurePagerHeight(
                        it,
                        getBinding().vpResult
                    )
                }
            }
        }
    }
}
