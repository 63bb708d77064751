/*
 * Turns editor callbacks inherited from BaseEditViewmodel into EditorEvent analytics, each handed
 * to eventTracker.onItemAdded. Most events carry the selected style, normalized with normalizeKey,
 * and a feature key built from the style list at a tracked position. Durations come from the
 * shared EventTimer: onStyleApplied marks generate_result, and onGenerateComplete reads that mark
 * through sendGenerateResult, so the calls must come in that order. A failed generation sends only
 * the image and result events.
 */
package editor.presenter

import app.analytics7.EventTimer
import app.beautify.events.EditorEvent
import app.ui.util.normalizeKey
import app.ui.util.toFeatureKey
import beautify.edit.BaseEditViewmodel
import com.elrino.beauty_full.common.beautify.core.data.repository.ServerException
import facefeature.FeatureOptionParser
import model.BeautyItemModel
import java.net.SocketException
import java.util.Locale

class BeautyEditPresenter protected constructor() : BaseEditViewmodel(
    null,
    null,
    null,
    null,
    null,
    null,
    null
) {

    /**
     * Reports the outcome of one generation with a more specific error label when the exception
     * allows it. It sends only when both the parent key and the selected style's feature key are
     * known, and sends nothing otherwise.
     */
    private fun sendGenerateResult(
        error: Throwable?,
        errorType: String,
        parent: String?,
        status: String
    ) {
        // Example: a ServerException with code 1002 becomes server_not_responding, one with any
        // other code keeps the given label (service from onGenerateComplete), and a
        // SocketException becomes no_internet_connection instead of network.
        val finalErrorType = when (error) {
            is ServerException -> {
                when (error.code) {
                    1002 -> "server_not_responding"
                    else -> errorType
                }
            }

            is SocketException -> {
                "no_internet_connection"
            }

            else -> errorType
        }

        // Reads the style at currentStyleIndex; an empty list or an out-of-range index gives null,
        // which suppresses the event.
        val styleModel = stylesFlow.value.styles.getOrNull(currentStyleIndex)
        val child = styleModel?.toFeatureKey(selectedStyle)

        if (parent != null && child != null) {
            // Measures from the generate_result mark set in onStyleApplied, so the duration spans
            // the request to its completion.
            val timeToGenerateResult = EventTimer.instance.elapsedSince("generate_result")
            dispatchEvent(
                EditorEvent.GenerateResult(
                    parent = parent,
                    child = child,
                    status = status,
                    timeToGenerate = timeToGenerateResult,
                    errorType = finalErrorType
                )
            )
        }
    }

    /**
     * Every event reaches eventTracker.onItemAdded; the two direct calls in onStyleSelected and
     * onStyleApplied have the same effect.
     */
    private fun dispatchEvent(event: EditorEvent) {
        eventTracker.onItemAdded(event)
    }

    /**
     * A coarse label for GenerateImage: a SocketException is network, any other non-null error is
     * service, and null is none, even when success is false.
     */
    private fun errorType(error: Throwable?) = when {
        error is SocketException -> "network"
        error != null -> "service"
        else -> "none"
    }

    /**
     * Unlike sendGenerateResult, this looks up the style at lastPosition. Every event here needs a
     * non-null feature key, so an empty list or a missing position sends nothing.
     */
    override fun onStyleListReady() {
        val styleModel = stylesFlow.value.styles.getOrNull(lastPosition)
        val child = styleModel?.toFeatureKey(selectedStyle)
        if (child != null) {
            // Matching lowercases with Locale.ROOT, so Skin and SKIN both send ApplySkin; names
            // outside these six send no feature-specific event.
            when (selectedStyle?.lowercase(Locale.ROOT)) {
                "skin" -> dispatchEvent(EditorEvent.ApplySkin(child))
                "smile" -> dispatchEvent(EditorEvent.ApplySmile(child))
                "lips" -> dispatchEvent(EditorEvent.ApplyLip(child))
                "eyes" -> dispatchEvent(EditorEvent.ApplyEye(child))
                "teeth" -> dispatchEvent(EditorEvent.ApplyTeeth(child))
                "v line" -> dispatchEvent(EditorEvent.ApplyVline(child))
            }

            // Params Chosen
            selectedStyle
                ?.normalizeKey()
                ?.let(FeatureOptionParser::parseFeatureAlt)
                ?.let(::dispatchEvent)
            // Sent every time a feature key exists, even when the parser above returned null.
            dispatchEvent(EditorEvent.ParamsEvent.BeautifyAll)

            // Edited with parent & child
            selectedStyle?.normalizeKey()?.let { parent ->
                dispatchEvent(
                    EditorEvent.Edited(
                        parent = parent,
                        child = child
                    )
                )
            }
        }
    }

    /**
     * Sends the back-to-beautify event only when a style is selected, then the generic Back event
     * for the edit screen in every case.
     */
    public override fun onImageReady() {
        selectedStyle?.normalizeKey()?.let { event ->
            dispatchEvent(EditorEvent.BackToBeautifyV1(event))
        }
        dispatchEvent(EditorEvent.Back("edit"))
    }

    /**
     * A missing selected style is reported as an empty parent, and the raw style name is used here
     * rather than the normalized key the other events carry.
     */
    override fun onStyleSelected(item: BeautyItemModel) {
        eventTracker.onItemAdded(
            EditorEvent.ChooseStyle(
                parent = selectedStyle ?: "",
                child = item.name.lowercase(),
                timeToChooseStyle = EventTimer.instance.elapsedSince("choose_style")
            )
        )
    }

    override fun onStatusStart(status: String) {
        dispatchEvent(EditorEvent.EditConfirmBackPopup(status))
    }

    override fun onStatusEnd(status: String) {
        dispatchEvent(EditorEvent.EditConfirmErrorPopup(status))
    }

    override fun onBeautyCancelled() {
        dispatchEvent(EditorEvent.EditShowErrorPopup)
    }

    override fun onStyleApplied(style: String, index: Int) {
        val timerInstance = EventTimer.instance
        // Starts the generate_result timer that sendGenerateResult reads later, so this must run
        // before onGenerateComplete for that duration to hold. The Generate event itself reports
        // time since the separate generate mark.
        timerInstance.markStart("generate_result")
        eventTracker.onItemAdded(
            EditorEvent.Generate(
                parent = selectedStyle?.normalizeKey() ?: "",
                timeToGenerate = timerInstance.elapsedSince("generate"),
                style =style

            )
        )
        // These six feature names repeat the matching in onStyleListReady, so a new feature has to
        // be added in both places.
        when (selectedStyle?.lowercase(Locale.ROOT)) {
            "skin" -> dispatchEvent(EditorEvent.GenerateSkin(style))
            "smile" -> dispatchEvent(EditorEvent.GenerateSmile(style))
            "lips" -> dispatchEvent(EditorEvent.GenerateLip(style))
            "eyes" -> dispatchEvent(EditorEvent.GenerateEye(style))
            "teeth" -> dispatchEvent(EditorEvent.GenerateTeeth(style))
            "v line" -> dispatchEvent(EditorEvent.GenerateVline(style))
        }
    }

    /**
     * Example: success false with a SocketException sends GenerateImage(failed, network), then
     * GenerateResult with no_internet_connection, and returns before the success-only events.
     */
    override fun onGenerateComplete(success: Boolean, error: Throwable?) {
        val errorType = errorType(error)
        val status = if (success) "success" else "failed"
        dispatchEvent(
            EditorEvent.GenerateImage(
                status = status,
                errorType = errorType
            )
        )
        val parent = selectedStyle?.normalizeKey()
        sendGenerateResult(error, errorType, parent, status)
        // Failed runs stop here, so the parsed feature event and TimeToGenerate are sent only
        // after a success.
        if (!success) return
        parent?.let {
            FeatureOptionParser.parseFeatureAlt(it)?.let { event -> dispatchEvent(event) }
        }
        dispatchEvent(EditorEvent.TimeToGenerate(elapsedSeconds))
    }

    /**
     * Normalizes the option before parsing; when the parser returns null, nothing is sent.
     */
    override fun onOptionSelected(option: String) {
        FeatureOptionParser.parseFeature(option.normalizeKey())?.let(::dispatchEvent)
    }

    /**
     * The order is fixed: BackClick goes first, then the back-to-beautify click, which is sent
     * only when a style is selected.
     */
    public override fun onCleanup() {
        dispatchEvent(EditorEvent.BackClick("edit"))
        selectedStyle?.normalizeKey()?.let { event ->
            dispatchEvent(EditorEvent.ClickBackToBeautifyV1(event))
        }
    }
}
