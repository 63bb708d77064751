/*
 * Holds a fixed list of feature tiles, each pairing an EditFeature with an icon and a label. It
 * also answers whether a feature is enabled by asking the AiGenerateService registered in Koin.
 */
package app.ads.store

import allfeature.viewmodel.FeatureItem
import app.ai2.EditFeature
import app.ai2.EditFeature.*
import app.core.AppTheme
import app.core.LabelIds
import config.AiGenerateService
import org.koin.core.context.GlobalContext

object AiFeatureGate {
    /**
     * Callers receive the tiles in exactly this order.
     */
    val categories: List<FeatureItem> = listOf(
        FeatureItem(OUT_FIT, AppTheme.icOutfit, LabelIds.outfit),
        FeatureItem(BEAUTIFY, AppTheme.icBeautify, LabelIds.beautify),
        FeatureItem(MAKEUP, AppTheme.icMakeup, LabelIds.makeup),
        FeatureItem(AI_ENHANCE, AppTheme.icAiEnhance, LabelIds.aiEnhance),
        FeatureItem(AI_EXPAND, AppTheme.icAiExpand, LabelIds.aiExpand),
        FeatureItem(HAIRSTYLE, AppTheme.icHairstyle, LabelIds.hairstyle),
        FeatureItem(AI_FITTING, AppTheme.icAiFitting, LabelIds.aiFitting),
        FeatureItem(AI_REMOVE, AppTheme.icAiRemove, LabelIds.aiRemove),
        FeatureItem(RESTORE, AppTheme.icRestore, LabelIds.restore)
    )

    fun isCategoryEnabled(category: EditFeature): Boolean {
        // Resolved from the global Koin context on every call, so Koin must already be started or
        // this throws.
        val flags = GlobalContext.get().get<AiGenerateService>()
        // As an expression with no else, this when must cover every EditFeature value; a new
        // constant needs its own flag branch here.
        return when (category) {
            OUT_FIT -> flags.isOutFitEnabled()
            BEAUTIFY -> flags.isBeautifyEnabled()
            AI_ART -> flags.isAlleDorEnabled()
            MAKEUP -> flags.isMakeupEnabled()
            AI_ENHANCE -> flags.isAiEnhanceEnabled()
            AI_EXPAND -> flags.isAiExpandEnabled()
            HAIRSTYLE -> flags.isHairstyleEnabled()
            AI_FITTING -> flags.isAiFittingEnabled()
            AI_REMOVE -> flags.isAiRemoveEnabled()
            RESTORE -> flags.isRestoreEnabled()
        }
    }
}
