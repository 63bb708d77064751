/*
 * Declares callbacks for a premium result's integer status and its finished photo item.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import com.elrino.artimindchatbox.data.model.ItemPhotoResult

interface PremiumResultListener {
    fun onResultStatus(status: Int)

    fun onPhotoResultReady(itemPhotoResult: ItemPhotoResult)
}
