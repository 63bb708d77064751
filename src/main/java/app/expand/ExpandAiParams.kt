/*
 * Request parameters for an out-painting expansion, serialized by Gson under the listed keys. Only
 * file must be given; each side scale defaults to 0.2 and maxSize to 880.
 */
package app.expand

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * If no seed is passed, each new instance draws its own seed from 1 to 99999, so two params built
 * with defaults usually differ.
 */
data class ExpandAiParams(
    @SerializedName(value = "file") val file: String,
    @SerializedName(value = "prompt") val prompt: String? = null,
    @SerializedName(value = "negativePrompt") val negativePrompt: String? = null,
    @SerializedName(value = "leftScale") val leftScale: Float = 0.2f,
    @SerializedName(value = "rightScale") val rightScale: Float = 0.2f,
    @SerializedName(value = "upScale") val upScale: Float = 0.2f,
    @SerializedName(value = "downScale") val downScale: Float = 0.2f,
    @SerializedName(value = "maxSize") val maxSize: Int = 880,
    @SerializedName(value = "guidanceScale") val guidanceScale: Int = 7,
    @SerializedName(value = "numInferenceSteps") val numInferenceSteps: Int = 20,
    @SerializedName(value = "seed") val seed: Int = Random.nextInt(1, 100000),
    @SerializedName(value = "acceptNSFW") val acceptNSFW: Boolean = false,
    @SerializedName(value = "aiFamily") val aiFamily: String = "out-painting"

)
