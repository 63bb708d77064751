package helpers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/**
 * Price labels: the text from the first [delimiter] on is drawn at [proportion] of the text size,
 * so "$4.99 /week" shows the period smaller than the amount. Without the delimiter the text is unchanged.
 */
object TextStyleHelper {
    fun applyRelativeSize(context: Context, text: String, delimiter: Char, proportion: Float): CharSequence {
        val start = text.indexOf(delimiter)
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(RelativeSizeSpan(proportion), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
