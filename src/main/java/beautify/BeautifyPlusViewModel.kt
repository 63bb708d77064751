/*
 * View model for a beautify screen that builds on BaseBeautyViewModel and reacts to its callbacks.
 * Selecting a tool normalizes the tool's key, passes it to the config provider's click handler,
 * and logs a ChooseOption event timed from the "choose_option" mark. A finished download restarts
 * the "share" timer, and an origin change is routed to the share logger.
 */
package beautify

import androidx.lifecycle.SavedStateHandle
import app.analytics7.EventTimer
import app.base4.BaseBeautyViewModel
import app.beauty.ui.BeautyConfigProvider
import app.beautify.prefs2.BeautifyPreferences
import app.core2.AdManager
import app.event.AnalyticsEvent
import app.ui.util3.normalizeKey
import data.repository.ItemListener
import data.repository.ListRepository
import data.repository.StringProvider

class BeautifyPlusViewModel(
    private val configV2: BeautyConfigProvider,
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: ListRepository,
    eventTracker: ItemListener,
    imageRepository: StringProvider,
    rewardAdUtils: AdManager,
    pref: BeautifyPreferences
) : BaseBeautyViewModel(
    stateHandle = savedStateHandle,
    imageRepo = imageRepository,
    eventTracker = eventTracker,
    beautyRepository = beautifyPlusRepo,
    rewardAdUtils = rewardAdUtils,
    preferences = pref,
) {
    private fun sendEvent(event: AnalyticsEvent) {
        eventTracker.onItemAdded(event)
    }

    private fun logShareEvent(from: String?, to: String?) {

    }

    override fun onDownloadFinished(
        isSuccess: Boolean,
        isUriEvent: Boolean,
        originEvent: String?
    ) {
        // Runs for both successful and failed downloads; isSuccess is not checked.
        EventTimer.getInstance().markStart("share")
    }

    override fun onSaveComplete(pathGen: String?, tag: String) {

    }



    override fun onOriginChanged(originPath: String?, pathWasGen: String?) {
        logShareEvent(originPath, pathWasGen)
    }

    override fun onLastToolSelected(tool: String?) {
        // A null tool or a null normalized key ends the call with nothing invoked or logged.
        val normalized = tool?.normalizeKey() ?: return
        configV2.secondaryConfig.onClickOption.invoke(normalized)
        // timeToAction is the time since the "choose_option" mark on the shared EventTimer
        // instance.
        sendEvent(
            AnalyticsEvent.ChooseOption(
                option = normalized,
                timeToAction = EventTimer
                    .getInstance()
                    .elapsedSince("choose_option")
            )
        )
    }
}
