/*
 * Draws the second image scaled to fit and centered on a Canvas, with a handle icon at its
 * bottom-right corner and an optional badge at its bottom-left. The draw pass stores the icon
 * bounds in remembered state, and the tap detector hit-tests touches against those bounds. Holding
 * the handle sets a flag that the draw pass reads, so the first image replaces the second until
 * release. Tapping the badge calls onReport only when both highlighted and showBadge are true.
 */
package app.compare

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun CustomCompareImages(
    modifier: Modifier = Modifier,
    firstImage: Bitmap? = null,
    secondImage: Bitmap? = null,
    handleRes: Int,
    badgeRes: Int,
    highlighted: Boolean = true,
    showBadge: Boolean = false,
    onReport: () -> Unit
) {
    val context = LocalContext.current
    // Each icon is loaded once, when first composed. It is null when the resource is not a
    // BitmapDrawable, and then that icon is neither drawn nor hit-testable.
    val handleBitmap = remember { loadBitmap(context, handleRes) }
    val badgeBitmap = remember { loadBitmap(context, badgeRes) }

    // Read inside the draw lambda, so setting it from the gesture handler triggers a redraw that
    // swaps which image is shown.
    val isBeforeVisible = remember { mutableStateOf(false) }
    // Bounds of the last drawn icons in canvas pixels, null until first drawn. The draw pass
    // writes them without reading them, so each write does not cause another redraw.
    val handlePos = remember { mutableStateOf<Rect?>(null) }
    val badgePos = remember { mutableStateOf<Rect?>(null) }
    // The pointerInput block is keyed on Unit and never restarts, so it reads these holders to see
    // the latest parameter values rather than those from the first composition.
    val currentHighlighted = rememberUpdatedState(highlighted)
    val currentShowBadge = rememberUpdatedState(showBadge)
    val currentOnReport = rememberUpdatedState(onReport)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit) {
                    // Holding the handle shows the first image; tapping the badge reports
                    detectTapGestures(
                        onPress = {
                            if (handlePos.peekRect()?.contains(it) == true) {
                                // The flag stays true while the finger is down and returns to
                                // false once awaitRelease returns.
                                isBeforeVisible.writeFlagValue(true)
                                awaitRelease()
                                isBeforeVisible.writeFlagValue(false)
                            }
                        },
                        onTap = {
                            if (badgePos.peekRectValue()?.contains(it) == true && currentHighlighted.value && currentShowBadge.value) currentOnReport.value()
                        }
                    )
                }
        ) {
            val canvasWidth = size.width
        val canvasHeight = size.height

            // A missing image yields a 0x0 size, which is never drawn because each draw below also
            // checks its image for null.
            val (afterAspectWidth, afterAspectHeight) = firstImage?.scaleToFit(canvasWidth, canvasHeight)
            ?: (0f to 0f)
            val (beforeAspectWidth, beforeAspectHeight) = secondImage?.scaleToFit(canvasWidth, canvasHeight)
            ?: (0f to 0f)

            // Centers each fitted image: a 400x200 fit on a 400x400 canvas gets offset (0, 100).
            val afterDrawOffsetX = (canvasWidth - afterAspectWidth) / 2f
        val afterDrawOffsetY = (canvasHeight - afterAspectHeight) / 2f
        val beforeDrawOffsetX = (canvasWidth - beforeAspectWidth) / 2f
        val beforeDrawOffsetY = (canvasHeight - beforeAspectHeight) / 2f

                when {
                    // The second image is shown by default. The first image appears only while the
                    // handle is held, or always when there is no second image.
                    secondImage != null && !getFlagValue(isBeforeVisible) -> {
                drawImage(
                            image = secondImage.asImageBitmap(),
                            dstOffset = IntOffset(x = beforeDrawOffsetX.roundToInt(), y = beforeDrawOffsetY.roundToInt()),
                            dstSize = IntSize(beforeAspectWidth.toInt(), beforeAspectHeight.toInt())
                )
                    }

                    firstImage != null -> {
                drawImage(
                            image = firstImage.asImageBitmap(),
                            dstOffset = IntOffset(x = afterDrawOffsetX.roundToInt(), y = afterDrawOffsetY.roundToInt()),
                            dstSize = IntSize(afterAspectWidth.toInt(), afterAspectHeight.toInt())
                        )
                    }
                }

                // Icons and their bounds are refreshed only while the second image is visible, so
                // the stored rects keep their last values while the first image is shown.
                if (secondImage != null && !getFlagValue(isBeforeVisible)) {
                    // Draw handle
                    handleBitmap?.let {
                        val icoSize = 25.2.dp.toPx().toInt()
                        // The handle sits inside the fitted image's bottom-right corner. At
                        // density 2 the size is 50 px, so an image at (0, 100) sized 400x200 puts
                        // the handle from (350, 250) to (400, 300).
                        val icoOffsetX = beforeDrawOffsetX + beforeAspectWidth - icoSize
                        val icoOffsetY = beforeDrawOffsetY + beforeAspectHeight - icoSize

                        updateRectValue(handlePos, Rect(icoOffsetX, icoOffsetY, icoOffsetX + icoSize, icoOffsetY + icoSize))
                        drawImage(
                            image = it.asImageBitmap(),
                            dstOffset = IntOffset(icoOffsetX.roundToInt(), icoOffsetY.roundToInt()),
                            dstSize = IntSize(icoSize, icoSize)
                        )
                    }

                    // Draw badge
                if (showBadge) {
                    badgeBitmap?.let {
                            val icoSize = 14.4.dp.toPx().toInt()
                            // X follows the second image's left edge and Y follows the second
                            // image's bottom edge.
                            val icoOffsetX = beforeDrawOffsetX
                            val icoOffsetY = beforeDrawOffsetY + beforeAspectHeight - icoSize

                            setRectValue(badgePos, Rect(icoOffsetX, icoOffsetY, icoOffsetX + icoSize, icoOffsetY + icoSize))
                            // Dims the badge when not highlighted, and tapping it then does
                            // nothing because onTap also requires highlighted.
                            val drawAlpha = if (highlighted) 1f else 0.5f
                        drawImage(
                                image = it.asImageBitmap(),
                            dstOffset = IntOffset(icoOffsetX.roundToInt(), icoOffsetY.roundToInt()),
                                dstSize = IntSize(icoSize, icoSize),
                                alpha = drawAlpha
                            )
                        }
                    }
                }
        }
    }
}

private fun setRectValue(state: MutableState<Rect?>, newValue: Rect?) {
    state.value = newValue
}

private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagValue(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}

private fun getRectValue(state: MutableState<Rect?>): Rect? = state.value

private fun updateRectValue(state: MutableState<Rect?>, newValue: Rect?) {
    state.value = newValue
}

private fun readRectValue(state: MutableState<Rect?>): Rect? = state.value

private fun MutableState<Boolean>.writeFlagValue(value: Boolean) {
    setFlagValue(this, value)
}

private fun MutableState<Rect?>.peekRect(): Rect? {
    return getRectValue(this)
}

private fun MutableState<Rect?>.peekRectValue(): Rect? {
    return readRectValue(this)
}

fun Bitmap.scaleToFit(parentWidth: Float, parentHeight: Float): Pair<Float, Float> {
    val bW = width.toFloat()
    val bH = height.toFloat()
    // Takes the smaller scale so the whole bitmap fits: 200x100 in 400x400 gives ratios 2 and 4,
    // so scale 2 and a result of 400x200.
    val ratio = minOf(parentWidth / bW, parentHeight / bH)
    return bW * ratio to bH * ratio
}

/**
 * Returns null when getDrawable returns null or when the drawable is not a BitmapDrawable, for
 * example a vector drawable.
 */
fun loadBitmap(context: Context, resId: Int): Bitmap? {
        return ContextCompat.getDrawable(context, resId).run {
        this as? BitmapDrawable
    }?.bitmap
}
