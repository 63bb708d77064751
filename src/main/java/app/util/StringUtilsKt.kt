/*
 * Title-cases space-separated words, and formats underscore-separated dress names the same way, so
 * evening_gown becomes Evening Gown.
 */
package app.util

import java.util.Locale

fun capitalizeWords(input: String): String {
    return input.split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString() }
    }.trim()
}

fun formatDressName(dressName: String): String {
    return capitalizeWords(dressName.split('_').joinToString(" "))
}
