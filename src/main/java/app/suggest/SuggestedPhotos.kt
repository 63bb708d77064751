/*
 * Provides six sample thumbnails, three marked valid followed by three marked invalid. The list is
 * built once on first access and reused after that.
 */
package app.suggest

import app.core.AppTheme

object SuggestedPhotos {

    /**
     * Built on the first read of suggestedPhotos and cached, so the AppTheme values are read only
     * once.
     */
    private val suggestedLazy = lazy {
        buildSuggestedPhotos()
    }

    val suggestedPhotos: List<SuggestedPhoto>
        get() = suggestedLazy.value

    private fun buildSuggestedPhotos(): List<SuggestedPhoto> =
        listOf(
            SuggestedPhoto(
                isValidPhoto = true,
                thumbRes = AppTheme.thumbValid1
            ),
            SuggestedPhoto(
                isValidPhoto = true,
                thumbRes = AppTheme.thumbValid2
            ),
            SuggestedPhoto(
                isValidPhoto = true,
                thumbRes = AppTheme.thumbValid3
            ),
            SuggestedPhoto(
                isValidPhoto = false,
                thumbRes = AppTheme.thumbInvalid1
            ),
            SuggestedPhoto(
                isValidPhoto = false,
                thumbRes = AppTheme.thumbInvalid2
            ),
            SuggestedPhoto(
                isValidPhoto = false,
                thumbRes = AppTheme.thumbInvalid3
            )
        )
}
