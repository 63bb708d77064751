/*
 * Reports a click on the generate-faster option while fashion generation is loading. It logs the
 * inputs at info level, then sends them with the two flags turned into words.
 */
package app.analytics

import androidx.core.os.bundleOf
import android.util.Log

object FashionLoadingEvents {
    fun trackLoadingGenerateFasterClick(
        categoryName: String,
        isSubStyle: Boolean,
        isConcept: Boolean,
    ) {
        Log.i(
            "LoadingGenerateEvent",
            "trackFashionLoadingGenerateFasterClick: categoryName $categoryName, isSubStyle $isSubStyle, isConcept $isConcept",
        )
        // For example, isSubStyle true and isConcept false send sub_style "yes" and fashion_type
        // "single".
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "fashion_loading_generate_faster_click",
            bundleOf(
                    "category_name" to categoryName,
                    "sub_style" to if (isSubStyle) "yes" else "no",
                    "fashion_type" to if (isConcept) "concept" else "single",
                ),
        )
    }
}
