/*
 * Draws text in a Box whose height is a line count times a per-line height in dp, taken from the
 * text style through DimensionUtils.spToDp. A given lineCount caps the shown lines and picks one
 * overflow mode. Without it, lines are unlimited and the other mode is used. When expanded is
 * true, the text scrolls as a marquee.
 */
package app.designsystem.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.b_2
import dimension.DimensionUtils
import h3.j0_2
import s3.i_2
import s3.q_2
import t3.v_2

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomTextView(
    text: String,
    textStyle: j0_2,
    lineCount: Int? = null,
    textAlign: i_2? = null,
    modifier: Modifier = Modifier,
    expanded: Boolean = false
) {
    // This is the per-line height; the Box height below is this value times the line count.
    val spToDp = DimensionUtils.spToDp(v_2.h(textStyle.u()))

    // Without a given line count, the height fits one line per newline plus one
    val adjustedLineCount = lineCount ?: (1 + text.count { it == '\n' })

    // For example, "a\nb" with no lineCount gives 2 lines, so a per-line value of 20 makes a 40.dp
    // Box.
    Box(
        modifier = modifier.height((adjustedLineCount * spToDp).dp),
        contentAlignment = b_2.a.e()
    ) {
        Text(
            text = text,
            modifier =
                if (expanded) {
                    // The marquee repeats Int.MAX_VALUE times, so it keeps scrolling while
                    // expanded stays true.
                    Modifier.basicMarquee(iterations = Int.MAX_VALUE)
                } else {
                    Modifier
                },
            textAlign = textAlign,
            overflow = if (lineCount != null) q_2.a.b() else q_2.a.a(),
            maxLines = lineCount ?: Int.MAX_VALUE,
            style = textStyle
        )
    }
}
