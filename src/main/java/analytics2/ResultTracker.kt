/*
 * Turns editor callbacks into analytics events sent through eventTracker. A finished download is
 * handled in two steps. On success it first reports each enabled tool whose normalized key parses
 * to a feature variant, then DownloadAll if any did, then a Download summary with timers. After
 * that, whether or not it succeeded, it reports one outcome event chosen by anyToolPending().
 * Exit/save and option-choice callbacks follow the same pending-or-beautify split.
 */
package analytics2

import app.analytics7.EventTimer
import app.base4.BaseBeautyViewModel
import app.beautify.events.EditorEvent
import facefeature.FeatureOptionParser
import keys.normalizeKey

class ResultTracker protected constructor() :
    BaseBeautyViewModel(null, null, null, null, null, null) {

    /**
     * Every event except ChooseOption goes through this single track call.
     */
    private fun dispatch(event: EditorEvent) {
        eventTracker.track(event)
    }

    override fun onSaveComplete(path: String?, screen: String) {
        dispatch(EditorEvent.Back(screen))
    }

    override fun onOriginChanged(origin: String?, current: String?) {
    }

    /**
     * Example: success with two enabled tools that both parse gives two variant events,
     * DownloadAll, Download, then ResultDownload or BeautifyDownload with "success".
     */
    override fun onDownloadFinished(success: Boolean, isBack: Boolean, error: String?) {
        if (success) {
            val selectedFeatures = safeToolsBeauty.value
                .filter { it.isEnabled }
                .mapNotNull { FeatureOptionParser.parseFeatureVariant(it.key.normalizeKey()) }

            selectedFeatures.forEach { dispatch(it) }
            if (selectedFeatures.isNotEmpty()) {
                dispatch(EditorEvent.ParamsEvent.DownloadAll)
            }

            dispatch(
                EditorEvent.Download(
                    selectedEditTools = joinEditKeys().ifEmpty { "none" },
                    selectedCategories = joinEditResults().ifEmpty { "none" },
                    downloadElapsedMs = EventTimer.instance.elapsedSince("download"),
                    chooseFeatureElapsedMs = EventTimer.instance.elapsedSince("choose_feature"),
                )
            )
        }

        // Runs for failures as well, but the error text is only attached on the beautify branch.
        if (anyToolPending()) {
            dispatch(
                EditorEvent.ResultDownload(
                    value = if (success) "success" else "failed",
                )
            )
        } else {
            dispatch(
                EditorEvent.BeautifyDownload(
                    value = if (success) "success" else "failed",
                    error = error,
                )
            )
        }
    }

    override fun onLoadingChanged(isBack: Boolean) {
        // isBack true maps to "exit", false to "save".
        val value = if (isBack) "exit" else "save"
        if (anyToolPending()) {
            dispatch(EditorEvent.ResultConfirmExit(value = value))
            // ResultExit follows only for exit, and the beautify branch sends no extra event.
            if (isBack) {
                dispatch(EditorEvent.ResultExit)
            }
        } else {
            dispatch(EditorEvent.BeautifyConfirmExitPopup(value = value))
        }
    }

    override fun onLastToolSelected(key: String?) {
        // A null key reports nothing at all.
        key?.normalizeKey()?.let { featureOption ->
            val elapsed = EventTimer.instance.elapsedSince("choose_option")
            // ChooseOption goes through report rather than track, unlike the other events here.
            eventTracker.report(
                EditorEvent.ChooseOption(
                    featureOption = featureOption,
                    chooseOptionElapsedMs = elapsed,
                )
            )
            dispatch(EditorEvent.BeautifyOption(featureOption))
            dispatch(EditorEvent.Beautify(featureOption))
            // Adds a feature event only when parsing the option yields one.
            FeatureOptionParser.parseFeature(featureOption)?.let { dispatch(it) }
        }
    }
}
