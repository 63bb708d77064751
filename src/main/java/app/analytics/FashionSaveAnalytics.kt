/*
 * Forwards save-screen and style events to AnalyticsLogger, converting booleans into the strings
 * "yes"/"no" and "concept"/"single". logModelEvent does not take the style as an argument. It
 * reads the current style, category and selected index from the shared PhotoManager.instance and
 * SelectedModelStore state at call time, so it reports whatever is selected when it is called.
 */
package app.analytics

import android.util.Log
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import kotlin.to
import androidx.core.os.bundleOf

object FashionSaveAnalytics {

    fun logSavePhotoBackClick() {
        AnalyticsLogger.logEvent("save_photo_back_click")
    }

    /**
     * Sends the same event name as logSavePhotoBackClick, so the two calls are recorded under one
     * event.
     */
    fun logSavePhotoBackPress() {
        AnalyticsLogger.logEvent("save_photo_back_click")
    }

    fun logFashionSaveSuccessView(
        categoryName: String,
        isSubStyle: Boolean,
        isConcept: Boolean
    ) {
        Log.i(
            "SaveSuccessfullyEvent",
            "logEventFashionSaveSuccessView: categoryName: $categoryName, isSubStyle $isSubStyle, isConcept $isConcept"
        )
        AnalyticsLogger.logEventWithBundle(
            "fashion_save_success_view",
            bundleOf(
                "category_name" to categoryName,
                "sub_style" to (if (isSubStyle) "yes" else "no"),
                "fashion_type" to (if (isConcept) "concept" else "single")
            )
        )
    }

    fun logModelEvent(eventName: String) {
        // Nothing is logged when no style model is set, but a null category still logs, with a
        // null category_name.
        val model = PhotoManager.instance.styleModel ?: return

        val categoryName = PhotoManager.instance.category?.name
        val isPremiumStyle = model.isPremiumStyle
        val styleIndex = SelectedModelStore.selectedIndex

        AnalyticsLogger.logEventWithBundle(
            eventName, bundleOf(
                "category_name" to categoryName,
                "style_name" to model.name,
                "sub_style" to (if (isPremiumStyle) "yes" else "no"),
                "style_position" to styleIndex
            )
        )
    }
}
