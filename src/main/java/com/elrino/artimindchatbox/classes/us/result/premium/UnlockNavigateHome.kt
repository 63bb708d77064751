/*
 * Suspends the caller for 100 ms, then calls goHome.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import kotlinx.coroutines.delay

suspend fun UsGeneratePremiumResultActivity.unlockNavigateHome() {
    delay(100)
    goHome()
}
