/*
 * Reports style actions on the preview, result and save screens. Most events with parameters start
 * from AnalyticsLogger.buildStyleParams on a StyleModel, then add keys such as position, share
 * type or video name before sending. trackVideoSaveView instead takes the style from
 * PhotoManager.instance and sends nothing when none is set. The remaining methods send fixed event
 * names alone.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.editor.state.PhotoManager
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.main.dalritro.model.StyleModel

object StyleEvents {
    fun trackPregenBack() {
        AnalyticsLogger.logEvent("pregen_back_click")
    }

    fun trackCreateMoreClick(
        styleModel: StyleModel,
        pos: Int,
    ) {
        // The Bundle from buildStyleParams is extended in place. putInt and putString replace any
        // key of the same name that it already holds.
        val params = AnalyticsLogger.buildStyleParams(styleModel)
        params.putInt("style_position", pos)
        // The category is always sent as the literal "Trending" rather than read from PhotoManager
        // as other events do.
        params.putString("category_name", "Trending")
        AnalyticsLogger.logEventWithBundle("save_photo_create_more", params)
    }

    fun trackMoreStyleClick(
        styleModel: StyleModel,
        pos: Int,
    ) {
        val params = AnalyticsLogger.buildStyleParams(styleModel)
        params.putInt("style_position", pos)
        AnalyticsLogger.logEventWithBundle("save_photo_more_style_click", params)
    }

    fun trackPreviewNextClick() {
        AnalyticsLogger.logEvent("preview_style_next_click")
    }

    fun trackIapLockPopupTryFree(styleModel: StyleModel) {
        AnalyticsLogger.logEventWithBundle("result_iap_lock_pop_up_tryfree_click", AnalyticsLogger.buildStyleParams(styleModel))
    }

    fun trackIapLockTryFree(styleModel: StyleModel) {
        AnalyticsLogger.logEventWithBundle("result_iap_lock_tryfree_click", AnalyticsLogger.buildStyleParams(styleModel))
    }

    fun trackResultTryFreeClick(styleModel: StyleModel) {
        AnalyticsLogger.logEventWithBundle("result_sucess_tryfree_click", AnalyticsLogger.buildStyleParams(styleModel))
    }

    /**
     * The event name says ai_art while the method name says AlleDor; the string is what gets
     * recorded.
     */
    fun trackAlleDorTabClick() {
        AnalyticsLogger.logEvent("tab_ai_art_click")
    }

    /**
     * Logs a different event name from trackAlleDorPreviewStyle below, and takes a non-null name.
     */
    fun trackAlledorPreviewStyle(styleName: String) {
        AnalyticsLogger.logEventWithBundle(
            "alledor_preview_style_btn_click",
            bundleOf("style_name" to styleName),
        )
    }

    /**
     * Separate event from trackAlledorPreviewStyle; a null style is passed through as is.
     */
    fun trackAlleDorPreviewStyle(style: String?) {
        AnalyticsLogger.logEventWithBundle("ai_art_preview_style_btn_click", bundleOf("style_name" to style))
    }

    fun trackShareSuccessful(
        styleModel: StyleModel,
        shareType: String,
    ) {
        val params = AnalyticsLogger.buildStyleParams(styleModel)
        params.putString("share_type", shareType)
        AnalyticsLogger.logEventWithBundle("save_photo_successfully_share", params)
    }

    fun trackVideoShareSuccessful(
        styleModel: StyleModel,
        shareType: String,
        videoName: String?,
    ) {
        val params = AnalyticsLogger.buildStyleParams(styleModel)
        params.putString("share_type", shareType)
        // A null videoName is stored as a null value under video_name rather than being left out.
        params.putString("video_name", videoName)
        AnalyticsLogger.logEventWithBundle("video_save_successfully_share", params)
    }

    fun trackPreviewView() {
        AnalyticsLogger.logEvent("preview_style_view")
    }

    fun trackIapLockView(styleModel: StyleModel) {
        AnalyticsLogger.logEventWithBundle("result_iap_lock_view", AnalyticsLogger.buildStyleParams(styleModel))
    }

    fun trackVideoSaveView(videoName: String?) {
        // Read from shared state when called; if no style is set, no event is sent.
        val model = PhotoManager.instance.styleModel
        if (model != null) {
            val params = AnalyticsLogger.buildStyleParams(model)
            params.putString("video_name", videoName)
            AnalyticsLogger.logEventWithBundle("video_save_successfully_view", params)
        }
    }
}
