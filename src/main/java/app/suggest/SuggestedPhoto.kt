/*
 * One sample thumbnail, flagged as a valid or an invalid example photo.
 */
package app.suggest

import androidx.annotation.DrawableRes

data class SuggestedPhoto(
    val isValidPhoto: Boolean,
    @param:DrawableRes val thumbRes: Int
)
