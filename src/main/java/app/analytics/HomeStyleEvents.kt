/*
 * Reports taps on home banners and home style items. Both methods read the current category name
 * from the shared PhotoManager instance at call time and map isPremiumStyle to "yes" or "no" under
 * sub_style. The style click also sends the list position and a secret_style flag.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.editor.state.PhotoManager
import com.main.dalritro.model.StyleModel

object HomeStyleEvents {
    fun trackHomeBannerClick(style: StyleModel) {
        val subStyle = if (style.isPremiumStyle) "yes" else "no"
        // Null when PhotoManager has no category; bundleOf then stores a null value under
        // category_name.
        val category =
            PhotoManager
                .instance
                .category
                ?.name
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "home_banner_btn_click",
            bundleOf(
                    "style_name" to style.name,
                    "sub_style" to subStyle,
                    "category_name" to category,
                ),
        )
    }

    fun trackHomeStyleClick(
        style: StyleModel,
        position: Int,
    ) {
        // The secret style is detected by matching the id against one fixed string, not by a flag
        // on the model.
        val isSecretStyle = style.id == "secret_style_id"
        val subStyle = if (style.isPremiumStyle) "yes" else "no"
        val category =
            PhotoManager
                .instance
                .category
                ?.name

        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "home_style_click",
            bundleOf(
                    "style_name" to style.name,
                    "category_name" to category,
                    "style_position" to position,
                    "sub_style" to subStyle,
                    "secret_style" to isSecretStyle,
                ),
        )
    }
}
