/*
 * Draws a centered dialog card whose title, message and button labels change with the dialog type.
 * ADS_REWARD gets the reward strings and a lock icon on the apply button, and any other type falls
 * back to the interstitial strings. The composable holds no state: each tap goes straight to one
 * of three caller-supplied callbacks, so the caller decides when the dialog is shown or dismissed.
 * The layout is an outer full-size Box that centers a Column holding a close icon, a title, a
 * message and a Row of two equal-width buttons.
 */
package app.dialog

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
import androidx.compose.material3.Text as CustomText
import seldaro.DialogType
import resources.R
import designsystem.localColorScheme as localAppColors
import designsystem.toDimen as sdp
import app.theme.LocalAppTypography as typography

@Composable
fun CustomDialog(
    dialogType: DialogType,
    onDeclineClick: () -> Unit,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this outer container. The horizontal padding keeps
    // the card 16.sdp away from each side edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.sdp),
        contentAlignment = Alignment.Center
    ) {
        // With wrapContentHeight the card is only as tall as its children. The outer Box's
        // Alignment.Center then places it vertically in the middle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = localAppColors.current.material.surface, shape = RoundedCornerShape(16.sdp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Alignment.End) overrides the Column's centered alignment for this icon only.
            // Padding comes before size and clickable, so only the 24.sdp icon area reacts to
            // taps, not the padding around it.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 8.sdp, end = 8.sdp)
                    .size(24.sdp)
                    .clickable { onCloseClick() }
            )
            // Only ADS_REWARD picks the reward title. Every other DialogType value reaches the
            // else branch and shows the interstitial title. The same rule is repeated for the
            // message and both button labels.
            CustomText(
                text = when(dialogType) {
                    DialogType.ADS_REWARD -> stringResource(R.string.dialog_ads_reward_title)
                    else -> stringResource(R.string.dialog_ads_interstitial_title)
                },
                style = typography.current.title.large,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(4.sdp))
            CustomText(
                text = when(dialogType) {
                    DialogType.ADS_REWARD -> stringResource(R.string.dialog_ads_reward_message)
                    else -> stringResource(R.string.dialog_ads_interstitial_message)
                },
                style = typography.current.body.medium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(18.sdp))
            // Padding is applied before fillMaxWidth, so the buttons sit 24.sdp in from each side
            // of the card.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.sdp)
                    .fillMaxWidth()
            ) {
                // Both buttons use weight(1f), so they share the width left after the 8.sdp spacer
                // equally. For example, a 300-unit row leaves 292, giving each button 146.
                Button(
                    onClick = onDeclineClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(48.sdp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.dialog_decline_button_bg)
                    )
                ) {
                    // maxLines = 1 keeps the label to a single line. A long translation is cut off
                    // rather than growing the 48.sdp button.
                    CustomText(
                        when(dialogType) {
                            DialogType.ADS_REWARD -> stringResource(R.string.dialog_ads_reward_decline)
                            else -> stringResource(R.string.dialog_ads_interstitial_decline)
                        },
                        style = typography.current.label.large.copy(color = colorResource(R.color.dialog_decline_text)),
                        maxLines = 1,
                        softWrap = true
                    )
                }
                Spacer(Modifier.width(8.sdp))
                // The apply action is a clickable Box rather than a Button so it can take a
                // three-color horizontal gradient. clip(CircleShape) comes before background and
                // clickable, so both the gradient and the touch feedback stay inside the pill
                // shape.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.sdp)
                        .clip(CircleShape)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.dialog_apply_gradient_start),
                                    colorResource(R.color.dialog_apply_gradient_center),
                                    colorResource(R.color.dialog_apply_gradient_end)
                                )
                            )
                        )
                        .clickable { onApplyClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.sdp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The lock icon and its trailing spacer sit in the same branch. For
                        // non-reward dialogs, no empty gap is left before the label.
                        if (dialogType == DialogType.ADS_REWARD) {
                            Image(
                                painter = painterResource(R.drawable.ic_open_lock),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.sdp)
                            )
                            Spacer(Modifier.width(8.sdp))
                        }
                        CustomText(
                            when(dialogType) {
                                DialogType.ADS_REWARD -> stringResource(R.string.dialog_ads_reward_apply)
                                else -> stringResource(R.string.dialog_ads_interstitial_apply)
                            },
                            style = typography.current.label.large.copy(color = colorResource(R.color.dialog_apply_text)),
                            maxLines = 1,
                            softWrap = true
                        )
                    }
                }
            }
            // Adds bottom space below the buttons, because the Column has no padding of its own.
            Spacer(Modifier.height(24.sdp))
        }
    }
}
