/*
 * Holds a question screen's layout ids, its answer list and two native ad configs.
 */
package app.quiz

import app.config10.NativeAdConfig
import bravonex.model.AnswerModel

data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: List<AnswerModel>,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig
)
