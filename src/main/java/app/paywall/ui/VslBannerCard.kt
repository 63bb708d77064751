/*
 * Renders a tappable promotional banner card: a remote image, a dark translucent strip, a
 * scrolling title, a subtitle and a pill-shaped button label. Text and the image URL come from the
 * banner config, and colors and the button gradient come from the style config. Every child is
 * placed by the injected constraint set, matched through the layout ids "image", "view", "title",
 * "description" and "button".
 */
package app.paywall.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import app.paywall2.clickableSingle
import app.typography.LocalFontSizes as fontSizesLocal
import app.ui.pricing.DisplayImage
import resources.R
import theme.appDp

class VslBannerCard(
    private val constraintSet: ConstraintSet,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val bannerConfig: VslBannerToolConfig,
    private val styleConfig: VslStyleConfig
) {

    /**
     * The opt-in is required because basicMarquee, used on the title, is experimental foundation
     * API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderBanner(columnScope: ColumnScope) {
        // The caller's modifier comes first, and fillMaxSize is appended so the card takes all the
        // space it is given.
        val outer = modifier.fillMaxSize()
        // The click handler is attached after sizing, so the whole card area responds to taps, not
        // just the button label.
        val clicked = outer.clickableSingle { onClick() }

        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = clicked
        ) {
            // The null content description leaves the image without a text label for
            // accessibility.
            DisplayImage(
                imageUrl = bannerConfig.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().layoutId("image"),
                fallback = painterResource(R.drawable.banner_placeholder)
            )

            // Semi-transparent overlay over the banner image
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(appDp(99))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .layoutId("view")
            )

            // Infinite marquee iterations keep a title that is too long for its single line
            // scrolling for as long as it is shown.
            Text(
                text = bannerConfig.bannerTitle,
                modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE).layoutId("title"),
                color = styleConfig.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = fontSizesLocal.current.large.bold
            )

            // The subtitle is limited to two lines, with an ellipsis at the cut, and sits 2 dp
            // below whatever it is constrained to.
            Text(
                text = bannerConfig.bannerSubtitle,
                modifier = Modifier.padding(top = appDp(2)).layoutId("description"),
                color = styleConfig.secondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = fontSizesLocal.current.small.regular
            )

            // The background is set before the padding, so the gradient also fills the 12 dp and
            // 16 dp padding. A 100 dp corner radius exceeds half the label's height, which rounds
            // the ends fully. The label has no click handler of its own, so taps on it reach the
            // card's handler.
            Text(
                text = stringResource(R.string.banner_button_text),
                modifier = Modifier
                    .layoutId("button")
                    .background(styleConfig.buttonGradient, RoundedCornerShape(appDp(100)))
                    .padding(vertical = appDp(12), horizontal = appDp(16)),
                color = styleConfig.primaryTextColor,
                style = fontSizesLocal.current.medium.semiBold
            )
        }
    }
}
