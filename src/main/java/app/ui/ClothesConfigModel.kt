package app.ui

import admodel.AdInfo

/**
 * What the host app hands the clothes module: its ad units and ad state, and the callbacks it
 * wants for reward flags and generation results.
 */
data class ClothesConfigModel(
    val adsConfig: ClothesAdsConfig,
    val rewards: ClothesRewards = ClothesRewards(),
    val tracking: ClothesTracking = ClothesTracking(),
)

data class ClothesAdsConfig(
    val firstAdId: String,
    val firstRetryAdId: String,
    val secondAdId: String,
    val secondRetryAdId: String,
    val currentAdProvider: (() -> AdInfo?)? = null,
    val adStatusListener: (AdInfo?) -> Unit = {},
    val retryLimit: () -> Long = { 3L },
)

/** Each callback takes the high flag first, then the normal one. */
data class ClothesRewards(
    val onReward442Updated: (Boolean, Boolean) -> Unit = { _, _ -> },
    val onOutfitRewardUpdated: (Boolean, Boolean) -> Unit = { _, _ -> },
)

/** Type, source, style, result, error and the elapsed time of one generation. */
data class ClothesTracking(
    val onGenerateResult: (String, String, String, String, String, Long) -> Unit = { _, _, _, _, _, _ -> },
)
