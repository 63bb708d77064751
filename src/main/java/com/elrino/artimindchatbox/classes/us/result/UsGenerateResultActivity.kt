package com.elrino.artimindchatbox.classes.us.result

import app.billing.PremiumGate
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity

/**
 * The US result screen: the India result screen, with the actions its US photo page calls.
 */
open class UsGenerateResultActivity : INGenerateResultActivity() {
    fun onClickRemoveWatermark() = showWatermarkDialog {}

    fun onDownloadStandardPhoto() = downloadPhoto(true)

    /** Full HD is for premium users; others are sent to the paywall. */
    fun handleDownloadPhotoFullHd(isClick: Boolean) {
        if (PremiumGate.instance.isPremium) downloadPhoto(true) else onUnlockPremiumClick()
    }

    fun onUpgradeClicked() = onUnlockPremiumClick()
}
