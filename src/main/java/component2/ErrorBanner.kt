/*
 * Shows a message as a single caption-style text on a small rounded background, with both colours
 * taken from resources. The caller supplies only the message and an optional modifier, and the
 * modifier is applied before the component's own ones.
 */
package component2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import designsystem.toDimen
import designsystem.typographyState

@Composable
fun ErrorBanner(
    message: String,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth followed by wrapContentSize makes the box span the full width while measuring
    // its content at its own size, centred. Because background comes after these, the coloured
    // shape hugs the padded text.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(
                color = colorResource(R.color.error_banner_background),
                shape = RoundedCornerShape(4.toDimen)
            )
    ) {
        // The 8 padding sits inside the background, spacing the text from the rounded edge.
        Text(
            modifier = Modifier.padding(8.toDimen),
            text = message,
            style = typographyState.current.getCaption().medium,
            color = colorResource(R.color.error_banner_text),
        )
    }
}
