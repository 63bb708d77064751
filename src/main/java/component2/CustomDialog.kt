/*
 * Renders a centred card whose texts and apply-button content switch between a reward variant and
 * a default variant, chosen by dialogType. Each text is picked by a when on dialogType:
 * RewardType.ADS_REWARD selects the reward strings, and any other value falls through to the
 * default strings. The composable keeps no state of its own. The close icon, the decline button
 * and the gradient apply box each report a tap only through their own callback, so the caller
 * decides whether the dialog stays shown.
 */
package component2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.restore.RewardType
import designsystem.DensityProvider
import designsystem.Dimens
import designsystem.TypographyFactory
import platform.ColorRes
import platform.DrawableRes
import platform.StringRes
import widget.AppText

@Composable
fun CustomDialog(
    dialogType: RewardType,
    onDeclineClick: () -> Unit,
    onCloseClick: () -> Unit,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box takes all the space it is given and centres the card in it. The 16 horizontal
    // padding keeps the card clear of both side edges.
    Box(
        modifier = modifier.fillMaxSize().padding(horizontal = Dimens.toDimen(16)),
        contentAlignment = Alignment.Center
    ) {
        // wrapContentHeight lets the card's height follow its children, and the rounded shape
        // passed to background gives the card its 16-radius corners.
        Column (
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(
                color =  DensityProvider.getLocalColors().current.scheme().background(),
                shape = RoundedCornerShape(Dimens.toDimen(16))
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Alignment.End) overrides the column's centre alignment for this child only,
            // which pins the close icon to the top-right corner inside 8 of padding.
            Image(
                painter = painterResource(DrawableRes.close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = Dimens.toDimen(8), end = Dimens.toDimen(8))
                    .size(Dimens.toDimen(24))
                    .clickable { onCloseClick() }
            )

            AppText(
                text = when (dialogType) {
                    RewardType.ADS_REWARD -> stringResource(StringRes.rewardDialogTitle)
                    else -> stringResource(StringRes.dialogTitle)
                },
                style = TypographyFactory.getTypographyState().current.title().bold(),
                textAlign = TextAlign.Center
            )

            // Vertical rhythm of the card: 4 between title and message, 18 before the buttons, and
            // 24 below them.
            Spacer(modifier = Modifier.height(Dimens.toDimen(4)))

            AppText(
                text = when (dialogType) {
                    RewardType.ADS_REWARD -> stringResource(StringRes.rewardDialogMessage)
                    else -> stringResource(StringRes.dialogMessage)
                },
                style = TypographyFactory.getTypographyState().current.body().regular(),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(Dimens.toDimen(18)))

            // padding comes before fillMaxWidth, so the row fills only the width left after 24 on
            // each side. For example, a 328-wide card leaves 280, and after the 8 spacer each
            // weighted button gets (280 - 8) / 2 = 136.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = Dimens.toDimen(24))
                    .fillMaxWidth()
            ) {
                // weight(1f) on both this button and the apply box splits the row evenly between
                // them. The fixed 48 height keeps the two buttons level even though they are built
                // differently.
                Button(
                    onClick = onDeclineClick,
                    modifier = Modifier.weight(1f)
                        .height(Dimens.toDimen(48)),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(ColorRes.declineButton)
                    ),
                    content = {
                        AppText(
                            text = when (dialogType) {
                                RewardType.ADS_REWARD -> stringResource(StringRes.rewardDeclineButton)
                                else -> stringResource(StringRes.declineButton)
                            },
                            style = TypographyFactory.getTypographyState().current.label().semiBold()
                                .copy(color = colorResource(ColorRes.declineText)),
                            maxLines = 1,
                            autoSize = true
                        )
                    }
                )

                Spacer(modifier = Modifier.width(Dimens.toDimen(8)))

                // The apply action is a plain Box rather than a Button so that it can carry a
                // three-stop horizontal gradient. clip comes before background and clickable, so
                // both the gradient and the touch ripple are confined to the circle shape.
                Box(
                    modifier = Modifier.weight(1f)
                        .height(Dimens.toDimen(48))
                        .clip(CircleShape)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorResource(ColorRes.applyGradientStart),
                                    colorResource(ColorRes.applyGradientMiddle),
                                    colorResource(ColorRes.applyGradientEnd)
                                )
                            )
                        )
                        .clickable { onApplyClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = Dimens.toDimen(16)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the reward variant shows the 24-size icon and its 8 spacer ahead of
                        // the label. In every other case the label sits alone, centred by the
                        // row's arrangement.
                        if (dialogType == RewardType.ADS_REWARD) {
                            Image(
                                painter = painterResource(DrawableRes.adReward),
                                contentDescription = null,
                                modifier = Modifier.size(Dimens.toDimen(24))
                            )
                            Spacer(modifier = Modifier.width(Dimens.toDimen(8)))
                        }
                        AppText(
                            text = when (dialogType) {
                                RewardType.ADS_REWARD -> stringResource(StringRes.rewardApplyButton)
                                else -> stringResource(StringRes.applyButton)
                            },
                            style = TypographyFactory.getTypographyState().current.label().semiBold()
                                .copy(color = colorResource(ColorRes.accentText)),
                            maxLines = 1,
                            autoSize = true
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(Dimens.toDimen(24)))
        }
    }
}
