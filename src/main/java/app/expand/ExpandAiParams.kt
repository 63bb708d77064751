package app.expand

import com.google.gson.annotations.SerializedName as JsonKey
import kotlin.random.Random

/**
 * Only file is required. Each instance without an explicit seed draws a new one from 1 to 99999,
 * so two such instances rarely match.
 */
data class ExpandAiParams(
    @JsonKey(value = "file") val file: String,
    @JsonKey(value = "prompt") val prompt: String? = null,
    @JsonKey(value = "negativePrompt") val negativePrompt: String? = null,
    @JsonKey(value = "leftScale") val leftScale: Float = 0.2f,
    @JsonKey(value = "rightScale") val rightScale: Float = 0.2f,
    @JsonKey(value = "upScale") val upScale: Float = 0.2f,
    @JsonKey(value = "downScale") val downScale: Float = 0.2f,
    @JsonKey(value = "maxSize") val maxSize: Int = 880,
    @JsonKey(value = "guidanceScale") val guidanceScale: Int = 7,
    @JsonKey(value = "numInferenceSteps") val numInferenceSteps: Int = 20,
    @JsonKey(value = "seed") val seed: Int = Random.nextInt(1, 100000),
    @JsonKey(value = "acceptNSFW") val acceptNSFW: Boolean = false,
    @JsonKey(value = "aiFamily") val aiFamily: String = "out-painting"

)
