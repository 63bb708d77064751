/*
 * Compose building blocks for a pricing screen: a clipboard-icon text row, an image loaded from a
 * URL, and a selectable package card. DisplayImage keeps its own loading and error flags, which
 * the image loader's state callback sets and the next recomposition reads to choose between a
 * shimmer, the loaded image and a fallback painter. PackageCard keeps no state: the caller
 * supplies selection through isSelected, handles taps through onPackageSelected, and passes one
 * Any-typed accent that may be a Color or a Brush. That accent drives the unit badge fill, the
 * selected tint and the selected border. Every dimension goes through scaled, and text styles come
 * from LocalAppTypography.
 */
package app.ui.pricing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import app.R

import app.typography.LocalTextStyle as LocalAppColors
import app.typography.LocalFontSizes as LocalAppTypography
import app.typography.scaled

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

import com.valentinilk.shimmer.shimmer

/**
 * Draws a full-width row with a fixed 20-unit icon, a 12-unit gap and then the text, all
 * vertically centred, so text of different heights stays level with the icon.
 */
@Composable
internal fun DisplayText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
        modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Image(
            painter = painterResource(R.drawable.ic_clipboard),
            contentDescription = null,
            modifier =
            Modifier
                .size(20.scaled),
        )

        Spacer(
            modifier =
            Modifier
                .width(12.scaled),
        )

        Text(
            text = text,
            color = color,
            style = LocalAppTypography.current.body.medium,
        )
    }
}

/**
 * Shows a remote image cropped to fill the caller's bounds, with a shimmer while loading and the
 * fallback painter on error. The default fallback is resolved from resources at composition, so
 * callers may pass any painter instead.
 */
@Composable
internal fun DisplayImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    fallback: Painter = painterResource(R.drawable.img_placeholder),
) {
    // Starts as true so the shimmer shows on the first frame, before the loader has reported any
    // state.
    var isLoading = remember { mutableStateOf(true) }
    var isError = remember { mutableStateOf(false) }

    // The callback is remembered without keys, so one lambda stays in place across recompositions.
    // Each state report overwrites both flags: Loading sets loading only, Error sets error only,
    // and Success or Empty clears both.
    val adsState =
        rememberAsyncImagePainter(
            model = imageUrl,
            onState =
            remember {
                { state: AsyncImagePainter.State ->
                    isLoading.value = state is AsyncImagePainter.State.Loading
                    isError.value = state is AsyncImagePainter.State.Error
                }
            },
        )

    // LocalInspectionMode is true when the composable renders in a preview or inspection tool. In
    // that mode the shimmer is skipped and the fallback painter is shown without loading the URL's
    // image.
    val isDataSaverMode = LocalInspectionMode.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Shimmer placeholder while the image is loading
        if (isLoading.value && !isDataSaverMode) {
            // Declared before the Image, so it is drawn beneath it and shows only where the
            // painter draws nothing.
            Box(
                modifier =
                Modifier
                    .shimmer()
                    .fillMaxSize()
                    .background(Color.Gray),
            )
        }

        // Once an Error state arrives, the fallback stays until a later state report clears the
        // flag. Crop scales the image to cover the box and trims the overflow.
        Image(
            painter = if (!isError.value && !isDataSaverMode) adsState else fallback,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Draws one purchasable package as a tappable card, with an optional discount badge that overlaps
 * its top edge. thenModifierPackageSelected should be a Color or a Brush, and any other value
 * falls back to theme colours or no fill. discount controls both the badge and the struck-through
 * old price, and only values above zero show them.
 */
@Composable
internal fun PackageCard(
    onPackageSelected: () -> Unit,
    isSelected: Boolean,
    discount: Int = 0,
    titlePackage: String,
    unitPackage: String,
    titleColor: Color,
    subtitle: String = "",
    subtTitleColor: Color,
    saveColor: Color,
    currentPrice: String,
    oldPrice: String,
    thenModifierPackageSelected: Any,
) {
    /**
     * The fill is either a solid [Color] or a [Brush].
     */
    val background =
        if (thenModifierPackageSelected is Color) {
            // This fill sits behind the fire icon and unit text and is applied whether or not the
            // card is selected.
            Modifier.background(thenModifierPackageSelected)
        } else if (thenModifierPackageSelected is Brush) {
            Modifier.background(thenModifierPackageSelected)
        } else {
            // Any value other than a Color or a Brush leaves the unit badge unfilled.
            Modifier
        }

    // Tint applied to the Surface only while the card is selected.
    val colorBg =
        if (isSelected) {
            if (thenModifierPackageSelected is Color) {
                // The clip matches the Surface's 12-unit corners so the 25% tint does not spill
                // past the rounded border.
                Modifier
                    .clip(RoundedCornerShape(12.scaled))
                    .background(
                        thenModifierPackageSelected
                            .copy(alpha = 0.25f),
                    )
            } else if (thenModifierPackageSelected is Brush) {
                Modifier
                    .clip(RoundedCornerShape(12.scaled))
                    .background(
                        thenModifierPackageSelected,
                        alpha = 0.25f,
                    )
            } else {
                // Unlike the other selected branches, this one adds no clip and no tint, so only
                // the border marks selection.
                Modifier
            }
        } else {
            // Unselected cards get a transparent fill, so whatever lies behind the card shows
            // through.
            Modifier
                .background(Color.Transparent)
        }

    // A selected card's border uses the accent itself, or billingSelectedBorder if the accent is
    // neither a Color nor a Brush. An unselected card always uses billingUnSelectBorder.
    val borderColor =
        if (isSelected) {
            if (thenModifierPackageSelected is Color) {
                BorderStroke(
                    1.scaled,
                    thenModifierPackageSelected,
                )
            } else if (thenModifierPackageSelected is Brush) {
                BorderStroke(
                    1.scaled,
                    thenModifierPackageSelected,
                )
            } else {
                BorderStroke(
                    1.scaled,
                    LocalAppColors.current.billingSelectedBorder,
                )
            }
        } else {
            BorderStroke(
                1.scaled,
                LocalAppColors.current.billingUnSelectBorder,
            )
        }
    // Card design
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(70.scaled),
    ) {
        // The 60-unit Surface sits at the bottom of the 70-unit Box, which leaves a 10-unit band
        // above it. The 24-unit discount badge at TopEnd therefore sticks 10 units above the card
        // and 14 units into it.
        Surface(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(60.scaled)
                .align(Alignment.BottomCenter)
                .then(colorBg),
            shape = RoundedCornerShape(12.scaled),
            border = borderColor,
            color = Color.Transparent,
            onClick = onPackageSelected,
            content = {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A null onClick leaves the radio button display-only, so a tap anywhere on
                    // the Surface selects the package. The same colour is used for both states, so
                    // only the filled dot shows selection.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        colors =
                        RadioButtonDefaults.colors(
                            selectedColor = titleColor,

                            unselectedColor = titleColor,
                        ),
                    )

                    // The weight gives the title column all width left over after the radio button
                    // and the price column take their natural size.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = titlePackage,
                            color = titleColor,
                            style = LocalAppTypography.current.body.medium,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            minLines = 1,
                        )

                        // With minLines = 1, an empty subtitle (the default) still takes one line,
                        // so the title stays at the same height on every card.
                        Text(
                            text = subtitle,
                            color = subtTitleColor,
                            style = LocalAppTypography.current.label.medium,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            minLines = 1,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    // This column has no weight, so its width comes from its widest child, either
                    // the unit badge or the price row.
                    Column {
                        // The fixed 24-unit height keeps the badge the same size whether or not a
                        // fill is applied.
                        Row(
                            modifier =
                            Modifier
                                .then(background)
                                .height(24.scaled)
                                .padding(horizontal = 4.scaled),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_fire),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.scaled).size(16.scaled),
                            )

                            Text(
                                text = unitPackage,
                                color = titleColor,
                                style = LocalAppTypography.current.label.medium,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                minLines = 1,
                                modifier = Modifier.align(Alignment.CenterVertically),
                            )
                        }

                        // The price row's 28-unit height plus the 24-unit badge row total 52
                        // units, which fits inside the 60-unit Surface.
                        Row(
                            modifier =
                            Modifier
                                .height(28.scaled)
                                .fillMaxWidth(),
                        ) {
                            // The old price appears struck through only for a positive discount.
                            // At zero or below, only currentPrice shows.
                            if (discount > 0) {
                                Text(
                                    text = oldPrice,
                                    style = LocalAppTypography.current.label.medium,
                                    color = titleColor,
                                    maxLines = 1,
                                    minLines = 1,
                                    textDecoration = TextDecoration.LineThrough,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                )
                            }

                            Text(
                                text = currentPrice,
                                style = LocalAppTypography.current.label.medium,
                                color = titleColor,
                                maxLines = 1,
                                minLines = 1,
                                modifier = Modifier.align(Alignment.CenterVertically),
                            )
                        }
                    }
                }
            },
        )

        // Same condition as the old price, so the badge and the struck-through price always appear
        // together.
        if (discount > 0) {
            // Modifier order matters here. The 14-unit end padding comes before the background, so
            // the gradient stops 14 units short of the right edge, and the later 6-unit horizontal
            // padding is inner space around the text. Infinite end offsets make the gradient run
            // diagonally across the badge's whole area.
            Box(
                modifier =
                Modifier
                    .padding(end = 14.scaled)
                    .height(24.scaled)
                    .clip(RoundedCornerShape(4.scaled))
                    .background(
                        Brush.linearGradient(
                            colors = listOf(Color(0xFFFFAC4B), Color(0xFFF6D210)),
                            start = Offset(0f, 0f),
                            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                        ),
                    ).align(Alignment.TopEnd)
                    .padding(horizontal = 6.scaled),
                contentAlignment = Alignment.Center,
            ) {
                // The badge text is built from the number, so a discount of 20 shows "Save 20%".
                Text(
                    text = "Save $discount%",
                    style = LocalAppTypography.current.label.medium,
                    color = saveColor,
                )
            }
        }
    }
}
