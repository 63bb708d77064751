/*
 * Builds style and result event payloads, pulling category, aspect-ratio label and selected
 * position from PhotoManager.instance and SelectedModelStore at call time rather than from
 * parameters. logStyleClick assembles a Bundle by hand and leaves out keys whose values are null.
 * The bundleOf-based methods pass nulls through as entries. Booleans become "yes"/"no" or
 * "concept"/"single".
 */
package app.analytics

import android.os.Bundle
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.main.dalritro.model.StyleModel
import kotlin.to
import androidx.core.os.bundleOf

object StyleAnalytics {

    fun logStyleClick(styleModel: StyleModel) {
        val bundle = Bundle().apply {
            putString("template_name", styleModel.name)
            // category_name is written only when a category exists, so the key is absent rather
            // than null.
            if (PhotoManager.instance.category != null) {
                putString(
                    "category_name",
                    PhotoManager.instance.category?.name
                )
            }
            // The selected index is reported here as style_medium, whereas the other methods in
            // this object report it as style_position.
            SelectedModelStore.selectedIndex?.let {
                putInt("style_medium", it)
            }
            putString("style", styleModel.cmsStyleName)
            // Any type other than the exact string "free" is reported as "yes".
            putString(
                "sub_template",
                if (styleModel.type == "free") "no" else "yes"
            )
        }
        AnalyticsLogger.logEventWithBundle("ai_result_style_click", bundle)
    }

    fun logFashionResultSuccess(
        categoryName: String,
        isSubStyle: Boolean,
        isConcept: Boolean
    ) {
        AnalyticsLogger.logEventWithBundle(
            "fashion_result_success",
            bundleOf(
                "category_name" to categoryName,
                "sub_style" to (if (isSubStyle) "yes" else "no"),
                "fashion_type" to (if (isConcept) "concept" else "single")
            )
        )
    }

    fun logFashionResultFailView() {
        AnalyticsLogger.logEvent("fashion_result_fail_view")
    }

    /**
     * The model name fills both template_name and style_name. fail_code stays null unless the
     * caller passes an error code, so this one method serves both success and failure events.
     */
    fun logStyleEvent(
        styleModel: StyleModel,
        eventName: String,
        errorCode: Int? = null
    ) {
        val categoryName = PhotoManager.instance.category?.name
        val isPremiumStyle = styleModel.isPremiumStyle

        AnalyticsLogger.logEventWithBundle(
            eventName, bundleOf(
                "template_name" to styleModel.name,
                "style_name" to styleModel.name,
                "category_name" to categoryName,
                "sub_style" to (if (isPremiumStyle) "yes" else "no"),
                "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio),
                "style_position" to SelectedModelStore.selectedIndex,
                "fail_code" to errorCode,
            )
        )
    }

    /**
     * Unlike logStyleEvent, template and style names come from the caller, so they may differ from
     * each other.
     */
    fun logResultSuccessView(
        templateName: String,
        styleName: String,
        isPremiumStyle: Boolean
    ) {
        val categoryName = PhotoManager.instance.category?.name

        AnalyticsLogger.logEventWithBundle(
            "result_success_view", bundleOf(
                "template_name" to templateName,
                "style_name" to styleName,
                "category_name" to categoryName,
                "sub_style" to (if (isPremiumStyle) "yes" else "no"),
                "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio),
                "style_position" to SelectedModelStore.selectedIndex,
            )
        )
    }
}
