package app.di9

import aspectratio.AspectRatio
import com.main.dalritro.model.Photo
import com.main.dalritro.model.StyleModel

/**
 * The generate screen's state: the picked photo, the chosen style, the output ratio and the result
 * code handed back to it.
 */
data class GenerateState(
    val photo: Photo? = null,
    val styleModel: StyleModel? = null,
    val ratio: AspectRatio? = null,
    val resultCode: Int? = null,
    val position: Int? = null,
)
