package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A text-to-image request as the prompt screen builds it and the loading and result screens
 * receive it: the model's endpoint and id, the prompts, the advanced settings and the style.
 */
@Parcelize
data class TextToImageModel(
    val url: String = "",
    val model: String = "",
    val prompt: String = "",
    val negativePrompt: String = "",
    val steps: Int = 0,
    val guidance: Int = 0,
    val seed: Int = 0,
    val variant: Int = 0,
    val style: String = "",
) : Parcelable
