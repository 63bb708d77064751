/*
 * Reports the remove-object flow: the home entry, photo picking, loading, a successful generate,
 * and the save screen with its share click. Each method sends one fixed event name with no
 * parameters.
 */
package app.analytics

import com.elrino.artimindchatbox.utils.AnalyticsLogger

object RemoveObjectEvents {
    fun trackRemoveChoosePhotoNextClick() {
        AnalyticsLogger.logEvent("remove_choose_photo_click_next")
    }

    fun trackRemoveChoosePhotoView() {
        AnalyticsLogger.logEvent("remove_choose_photo_view")
    }

    fun trackRemoveObjectGenerateSuccess() {
        AnalyticsLogger.logEvent("remove_object_generate_success")
    }

    fun trackRemoveHomeClick() {
        AnalyticsLogger.logEvent("remove_home_click")
    }

    fun trackRemoveLoadingView() {
        AnalyticsLogger.logEvent("remove_loading_view")
    }

    fun trackRemoveObjectSaveSuccessView() {
        AnalyticsLogger.logEvent("remove_object_save_success_view")
    }

    fun trackRemoveObjectShareClick() {
        AnalyticsLogger.logEvent("remove_object_share_click")
    }
}
