package app.ui

import admodel.AdInfo
import android.app.Activity
import java.lang.ref.WeakReference

/**
 * What the host app hands the clothes module: its ad units and ad state, the editor's art, texts,
 * fonts and feedback address, and the callbacks it wants for the editor's actions, reward flags and
 * generation results. A null art, text or font keeps the layout's own.
 */
data class ClothesConfigModel(
    val adsConfig: ClothesAdsConfig,
    val actionConfig: ClothesActionConfig = ClothesActionConfig(),
    val feedbackConfig: ClothesFeedbackConfig = ClothesFeedbackConfig(),
    val icons: ClothesIcons = ClothesIcons(),
    val strings: ClothesStrings = ClothesStrings(),
    val fonts: ClothesFonts = ClothesFonts(),
    val rewards: ClothesRewards = ClothesRewards(),
    val tracking: ClothesTracking = ClothesTracking(),
)

/** The editor's actions the host takes over: back, save (result, origin, type, option, category), report. */
data class ClothesActionConfig(
    val onBackAction: (WeakReference<Activity>, String, String) -> Unit = { _, _, _ -> },
    val onBackButtonClick: () -> Unit = {},
    val onStyleSelected: (String, String, String) -> Unit = { _, _, _ -> },
    val onSaveAction: (WeakReference<Activity>, String, String, String, String, String) -> Unit = { _, _, _, _, _, _ -> },
    val onReportAction: (WeakReference<Activity>, String, String, String) -> Unit = { _, _, _, _ -> },
)

data class ClothesFeedbackConfig(
    val email: String = "",
    val subject: String = "",
    val content: String = "",
)

data class ClothesIcons(
    val backIcon: Int? = null,
    val loadingAnimation: Int? = null,
)

data class ClothesStrings(
    val titleNone: Int? = null,
    val titleLoading: Int? = null,
    val titleFailed: Int? = null,
)

data class ClothesFonts(
    val titleFont: Int? = null,
    val failedFont: Int? = null,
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
