/*
 * Compose building blocks for an inline error banner, a full-screen loading overlay and a
 * full-screen dialog overlay. Both overlays draw a half-transparent scrim over the whole screen.
 * The loading overlay keeps a pointer handler running for as long as it is shown. The dialog
 * overlay turns taps outside the dialog into onCloseClick. Colours, text styles and sizes come
 * from theme locals and scaledDp.
 */
package seldaro

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text as ElrinoTextView
import app.dialog.CustomDialog as showDialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elrino.beautify_template.R
import designsystem.localColorScheme as localAppColors
import app.theme.LocalAppTypography as localAppTypography
import designsystem.toDimen as scaledDp

@Composable
fun ErrorBanner(message: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(R.color.error_banner_background), shape = RoundedCornerShape(4.scaledDp))
    ) {
        ElrinoTextView(
            text = message,
            style = localAppTypography.current.body.medium.copy(color = colorResource(R.color.error_banner_text)),
            modifier = Modifier.padding(8.scaledDp)
        )
    }
}

@Composable
fun LoadingUi(modifier: Modifier = Modifier) {
    // The outer Box ignores the modifier parameter, which is applied to the animation and the text
    // instead.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localAppColors.current.material.scrim.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // Keeps receiving pointer events for as long as the overlay is shown
                awaitPointerEventScope {
                    // awaitPointerEvent suspends until the next event, so this loop ends only when
                    // the modifier leaves composition.
                    while (true) {
                        awaitPointerEvent()
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the overlay stays
        // up.
        LottieAnimation(
            composition = composition,
            modifier = modifier.size(160.scaledDp),
            iterations = Int.MAX_VALUE
        )
        // The text is centred in the same Box as the animation, so only the 120 scaled dp top
        // padding moves it below the centre.
        ElrinoTextView(
            text = stringResource(R.string.loading_message),
            style = localAppTypography.current.title.medium.copy(color = localAppColors.current.textPrimary),
            modifier = modifier.padding(top = 120.scaledDp)
        )
    }
}


@Composable
fun PopUpUi(
    dialogType: DialogType,
    onDeclineClick: () -> Unit,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localAppColors.current.material.scrim.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        // Composed before the dialog, so the dialog draws over it and only taps outside the dialog
        // reach this catcher and call onCloseClick.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onCloseClick))
        // Drawn last, so it sits on top of the tap-catching layer.
        showDialog(dialogType, onDeclineClick, onApplyClick, onCloseClick)
    }
}
