/*
 * Maps the generation screens' error cases to string resource ids, with several names pointing at
 * one text.
 */
package app.config

import com.elrino.artimindchatbox.R

/**
 * The error texts the generation screens show, by string resource.
 */
object ErrorStrings {
    val noStyleSelected = R.string.no_style_selected
    val GENERIC_ERROR = R.string.something_went_wrong
    val NETWORK_ERROR = R.string.no_internet_connection
    /**
     * errorGenerate shares GENERIC_ERROR's resource and errorNetwork shares NETWORK_ERROR's, so
     * editing either text changes both names.
     */
    val errorGenerate = R.string.something_went_wrong
    val errorNetwork = R.string.no_internet_connection
    val cannotShareContent = R.string.cannot_share_content
    val shareFailed = R.string.share_failed
    val allFoldersLabel = R.string.all_folders
    /**
     * Comes from app.resources2's id table rather than this app's R.
     */
    val folderTitle = app.resources2.ResourceIds2.folderTitle

    /**
     * A separate resource from NETWORK_ERROR, so the two no-internet texts can differ.
     */
    val networkError = R.string.no_internet
    val watchAdText = R.string.remove_ads_watch_ad
    val watchAdUnavailableText = R.string.remove_ads_watch_ad_unavailable
    val watermarkDialogRemove = R.string.watermark_dialog_remove
    val watermarkDialogKeep = R.string.watermark_dialog_keep
    val exitDialogRemove = R.string.exit_dialog_remove
}
