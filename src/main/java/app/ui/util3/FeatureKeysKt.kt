/*
 * Maps a beauty item's title to a feature key string. For "v line", the key depends on the item's
 * selected integer parameter, so a boolean or string parameter there throws.
 */
package app.ui.util3

import model.BeautyItemModel
import model.ParameterValue

fun BeautyItemModel.toFeatureKey(title: String?): String {
    return when (title) {
        "teeth" -> "pretty_whiten"
        "skin" -> "glow_skin"
        "v line" -> {
            when (val paramValue = selectedParam) {
                is ParameterValue.IntValue -> {
                    when (paramValue.value) {
                        // Values 1 to 4 pick a face-shape key; for example, 3 gives "diamond". Any
                        // other number returns name unchanged, without lowercasing.
                        1 -> "oval"
                        2 -> "heart"
                        3 -> "diamond"
                        4 -> "vline"
                        else -> name
                    }
                }

                is ParameterValue.BoolValue -> {
                    throw IllegalArgumentException("Cannot cast BooleanParam to " + Int::class.simpleName)
                }

                is ParameterValue.StringValue -> {
                    throw IllegalArgumentException("Cannot cast StringParam to " + Int::class.simpleName)
                }
            }
        }

        else -> name.lowercase()
    }
}

fun String.normalizeKey(): String {
    // Every input comes back lowercased, and only "v line" also gets an underscore.
    return when (lowercase()) {
        "teeth", "skin", "eyes", "lips", "smile" -> lowercase()
        "v line" -> "v_line"
        else -> lowercase()
    }
}
