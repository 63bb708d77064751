package facefeature

import app.beautify.events.EditorEvent

/**
 * Utility object to parse feature-related option strings into corresponding
 * [EditorEvent.ParamsEvent] values.
 *
 * This parser supports three types of feature identifiers:
 * - Base feature
 * - Download feature variant
 * - Edit (alternative feature)
 *
 * It matches short string codes (e.g. "eyes", "lips") to specific editor event types.
 */
object FeatureOptionParser {

    /**
     * Parses the given [option] string to a base feature [EditorEvent.ParamsEvent].
     *
     * @param option A string representation of a face feature (e.g. "eyes", "teeth").
     * @return Corresponding [EditorEvent.ParamsEvent], or null if no match is found.
     */
    @JvmStatic
    fun parseFeature(option: String): EditorEvent.ParamsEvent? = when (option) {
        "v_line" -> EditorEvent.ParamsEvent.BeautifyVline
        "eyes" -> EditorEvent.ParamsEvent.BeautifyEyes
        "lips" -> EditorEvent.ParamsEvent.BeautifyLips
        "skin" -> EditorEvent.ParamsEvent.BeautifySkin
        "smile" -> EditorEvent.ParamsEvent.BeautifySmile
        "teeth" -> EditorEvent.ParamsEvent.BeautifyTeeth
        else -> null
    }

    /**
     * Parses the given [option] string to a download feature variant [EditorEvent.ParamsEvent].
     *
     * @param option A string representation of a face feature (e.g. "skin", "lips").
     * @return Corresponding [EditorEvent.ParamsEvent], or null if no match is found.
     */
    @JvmStatic
    fun parseFeatureVariant(option: String): EditorEvent.ParamsEvent? = when (option) {
        "v_line" -> EditorEvent.ParamsEvent.DownloadVline
        "eyes" -> EditorEvent.ParamsEvent.DownloadEyes
        "lips" -> EditorEvent.ParamsEvent.DownloadLips
        "skin" -> EditorEvent.ParamsEvent.DownloadSkin
        "smile" -> EditorEvent.ParamsEvent.DownloadSmile
        "teeth" -> EditorEvent.ParamsEvent.DownloadTeeth
        else -> null
    }

    /**
     * Parses the given [option] string to an alternative edit feature [EditorEvent.ParamsEvent].
     *
     * @param option A string representation of a face feature (e.g. "teeth", "skin").
     * @return Corresponding [EditorEvent.ParamsEvent], or null if no match is found.
     */
    @JvmStatic
    fun parseFeatureAlt(option: String): EditorEvent.ParamsEvent? = when (option) {
        "v_line" -> EditorEvent.ParamsEvent.EditVline
        "eyes" -> EditorEvent.ParamsEvent.EditEyes
        "lips" -> EditorEvent.ParamsEvent.EditLips
        "skin" -> EditorEvent.ParamsEvent.EditSkin
        "smile" -> EditorEvent.ParamsEvent.EditSmile
        "teeth" -> EditorEvent.ParamsEvent.EditTeeth
        else -> null
    }
}
