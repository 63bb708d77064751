/*
 * Draws text inside a Box in one of two modes chosen by singleLine. A single line is capped at one
 * line and scrolls as a marquee, leaving the Box height to the caller's modifier. Otherwise the
 * Box gets a fixed height, a per-line value derived from textStyle through v_2.h and spToDp
 * multiplied by a line count, and the text may use up to maxLines or unlimited lines.
 */
package app.compare

import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import b2.b_2
import h3.j0_2
import s3.q_2
import t3.v_2
import theme.spToDp

@Composable
fun CustomTextView(
    text: String,
    textStyle: j0_2,
    maxLines: Int? = null,
    singleLine: Boolean = false,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier
) {
    // Multi-line text gets a fixed height: line height times the number of lines
    var heightModifier = Modifier.then(
        if (!singleLine) {
            Modifier.height(
                Dp(with(spToDp(v_2.h(textStyle.u()))) {
                    // Without maxLines the count is newlines plus one, so "a\nb\nc" gives 3 and
                    // the height is three times the per-line value; a given maxLines wins even if
                    // the text has fewer lines.
                    val max = maxLines ?: (text.count { it == '\n' } + 1)
                    this * max
                })
            )
        } else {
            Modifier
        }
    )

    Box(
        modifier = modifier.then(heightModifier),
        contentAlignment = b_2.a.h()
    ) {
        Text(
            text = text,
            style = textStyle,
            modifier = if (singleLine) {
                // Int.MAX_VALUE keeps the marquee repeating with no practical end, and Immediately
                // starts it without waiting for focus.
                Modifier.basicMarquee(
                    iterations = Int.MAX_VALUE,
                    animationMode = MarqueeAnimationMode.Immediately
                )
            } else {
                Modifier
            },
            textAlign = textAlign,
            overflow = if (singleLine) {
                q_2.a.c()
            } else {
                q_2.a.b()
            },
            maxLines = if (singleLine) {
                1
            } else {
                maxLines ?: Int.MAX_VALUE
            }
        )
    }
}
