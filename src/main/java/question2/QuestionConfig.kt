/*
 * Groups a question screen's layout ids, its answers and two native ad configs in a data class
 * with value equality.
 */
package question2

import app.config10.NativeAdConfig
import bravonex.model.AnswerModel as Answer

data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: List<Answer>,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig
)
