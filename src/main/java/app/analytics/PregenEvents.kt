/*
 * Reports the pre-generation screen: choosing or tapping a style, the generate click, and the
 * popup's view, exit and remove-ad click. The events with parameters read shared state at call
 * time: the category from PhotoManager.instance and, for the style choice, the index in
 * SelectedModelStore. That state must be set before the call for those values to appear.
 * trackPregenChooseStyleClick fills a Bundle by hand and leaves out keys whose source is null.
 * trackPregenGenerateClick uses bundleOf and sends a null category as it is.
 */
package app.analytics

import androidx.core.os.bundleOf
import android.os.Bundle
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleModel

object PregenEvents {
    fun trackPregenChooseStyleClick(styleModel: StyleModel) {
        val bundle = Bundle()
        bundle.putString("template_name", styleModel.name)
        if (PhotoManager.instance.category != null) {
            bundle.putString(
                "category_name",
                PhotoManager
                    .instance
                    .category
                    ?.name,
            )
        }
        val number = SelectedModelStore.selectedIndex
        if (number != null) {
            bundle.putInt("style_medium", number)
        }
        bundle.putString("style", styleModel.cmsStyleName)
        // Only a type equal to "free" gives "no"; any other value, null included, gives "yes".
        bundle.putString("sub_template", if ("free" == styleModel.type) "no" else "yes")
        com.elrino.artimindchatbox.utils.AnalyticsLogger
            .logEventWithBundle("pregen_choose_style_click", bundle)
    }

    fun trackPregenPopupExit() {
        com.elrino.artimindchatbox.utils.AnalyticsLogger
            .logEvent("pregen_popup_exit")
    }

    fun trackPregenGenerateClick(
        selectedStyle: StyleModel,
        position: Int,
        ratioSize: RatioEnum,
    ) {
        // For example, RATIO_9_16 becomes "9_16". Any RatioEnum value not listed here falls
        // through to "free".
        val ratio =
            when (ratioSize) {
                RatioEnum.RATIO_1_1 -> "1_1"
                RatioEnum.RATIO_4_5 -> "4_5"
                RatioEnum.RATIO_9_16 -> "9_16"
                RatioEnum.RATIO_16_9 -> "16_9"
                RatioEnum.RATIO_2_3 -> "2_3"
                else -> "free"
            }
        val category =
            PhotoManager
                .instance
                .category
                ?.name
        com.elrino.artimindchatbox.utils.AnalyticsLogger
            .logEventWithBundle(
                "pregen_generate_click",
                bundleOf(
                        "style_name" to selectedStyle.name,
                        "category_name" to category,
                        "sub_style" to if (selectedStyle.isPremiumStyle) "yes" else "no",
                        "style_position" to position,
                        "secret_style" to selectedStyle.isSecretStyle,
                        "ratio" to ratio,
                    ),
            )
    }

    fun trackPregenPopupRemoveAdClick() {
        com.elrino.artimindchatbox.utils.AnalyticsLogger
            .logEvent("pregen_popup_remove_ad_click")
    }

    fun trackPregenPopupView() {
        com.elrino.artimindchatbox.utils.AnalyticsLogger
            .logEvent("pregen_popup_view")
    }

    /**
     * A null model sends no event at all.
     */
    fun trackPregenStyleClick(model: StyleModel?) {
        if (model != null) {
            com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
                "pregen_style_click",
                bundleOf("style_name" to model.name),
            )
        }
    }
}
