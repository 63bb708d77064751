package app.config

import com.elrino.artimindchatbox.R

/**
 * The error texts the generation screens show, by string resource.
 */
object ErrorStrings {
    val noStyleSelected = R.string.no_style_selected
    val networkError = R.string.no_internet
    val watchAdText = R.string.remove_ads_watch_ad
    val watchAdUnavailableText = R.string.remove_ads_watch_ad_unavailable
}
