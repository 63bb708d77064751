/*
 * Renders one sidebar row as a function object: invoke hands the composer and change flags to
 * renderContent, which either skips or emits a horizontal row. The left side shows a selection
 * icon, the title and an optional subtitle, and it gets only the width that the right side leaves.
 * The right side shows optional struck-through badge text, a description and an optional path.
 * Every value comes from read-only constructor properties, so showing different content takes a
 * new instance.
 */
package app.sidebar

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.R
import app.typography.getFontSizesLocal
import app.typography.toScaledSize

/**
 * The modifier property reaches only the selected icon's circle, not the row itself. badgeCount
 * only decides whether badgeText is drawn.
 */
class NavItem(
    val selected: Boolean,
    val modifier: Modifier,
    val title: String,
    val titleColor: Color,
    val subtitle: String,
    val subtitleColor: Color,
    val badgeCount: Int,
    val badgeText: String,
    val description: String,
    val path: String
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards both arguments unchanged, so calling the object and calling renderContent draw the
     * same thing.
     */
    override fun invoke(composer: Composer, changed: Int) = renderContent(composer, changed)

     fun renderContent(
        composer: Composer,
        changed: Int
    ) {
        // When the change flags masked with 0xB equal 2 and the composer reports it may skip,
        // skipToGroupEnd keeps the previously emitted row. Any other flag value rebuilds the whole
        // row.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Because the leading row carries weight(1f), the trailing row is measured first and
            // the leading row gets only the leftover width. A long title is therefore cut or
            // scrolled rather than pushing the description off screen.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.toScaledSize()
                    )
            ) {
                // Leading part: selection icon, title and subtitle
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // Both branches take 20 scaled units, so toggling selection does not shift the
                    // title. Only the selected icon is clipped to a circle and given the caller's
                    // modifier through then.
                    if (selected) {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(20.toScaledSize())
                                .clip(CircleShape)
                                .then(modifier)
                        ) {
                            Icon(
                                painter = painterResource(
                                    id = R.drawable.icon_selected,
                                ),
                                contentDescription = "Icon Selected",
                                tint = Color.Unspecified
                            )
                        }
                    } else {
                        // Color.Unspecified keeps the drawable's own colors. The icon is sized
                        // directly because no box wraps it here.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.icon_unselected,
                            ),
                            contentDescription = "Icon Unselected",
                            modifier = Modifier.size(20.toScaledSize()),
                            tint = Color.Unspecified
                        )
                    }

                    // This fixed 8.dp gap does not go through toScaledSize, unlike the other sizes
                    // in this row.
                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        // The title keeps to one line with an ellipsis. basicMarquee with
                        // Int.MAX_VALUE iterations keeps scrolling a title wider than its space
                        // for as long as it is shown.
                        Text(
                            text = title,
                            modifier = Modifier
                                .basicMarquee(iterations = Int.MAX_VALUE),
                            color = titleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = getFontSizesLocal().current.large().primary(),
                        )


                        // An empty subtitle emits nothing, so the column holds only the title and
                        // has no 8-unit top gap.
                        if (subtitle.isNotEmpty()) {
                            Text(
                                text = subtitle,
                                modifier = Modifier
                                    .padding(
                                        top = 8.toScaledSize()
                                    )
                                    .basicMarquee(iterations = Int.MAX_VALUE),
                                color = subtitleColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = getFontSizesLocal().current.medium().tertiary(),
                            )
                        }
                    }
                }

                // Trailing part: struck-through badge text, description and path
                Row(
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier
                        .wrapContentWidth()
                ) {
                    // The trailing row aligns its children to the bottom, so the small badge and
                    // path text line up with the large description. The badge shows badgeText,
                    // never the count itself: badgeCount 0 hides it whatever badgeText holds, and
                    // badgeCount 3 shows badgeText struck through in titleColor.
                    if (badgeCount > 0) {
                        Text(
                            text = badgeText,
                            color = titleColor,
                            textDecoration = TextDecoration.LineThrough,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = getFontSizesLocal().current.small().secondary(),
                        )
                    }

                    // The description is drawn even when empty, with 4 scaled units on each side
                    // separating it from the badge and the path.
                    Text(
                        text = description,
                        modifier = Modifier.padding(
                            horizontal = 4.toScaledSize()
                        ),
                        color = titleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getFontSizesLocal().current.large().primary(),
                    )

                    // The slash is added here, so path "docs" shows as "/docs". An empty path
                    // shows nothing rather than a lone slash.
                    if (path.isNotEmpty()) {
                        Text(
                            text = "/$path",
                            color = titleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = getFontSizesLocal().current.small().secondary(),
                        )
                    }
                }

            }
        }
    }

}
