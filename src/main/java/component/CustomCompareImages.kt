/*
 * Draws one photo on a canvas, centred and scaled to fit: the second bitmap when it is present and
 * not hidden, otherwise the first. Over the second photo it draws two badge bitmaps loaded from
 * resources. Each draw pass stores the badges' screen rectangles in remembered state, and the tap
 * and press handlers read those rectangles, so a badge only responds after a frame has drawn it.
 * Pressing the corner badge sets a hidden flag, which makes the following frames show the first
 * bitmap until release. Tapping the other badge calls onReport.
 */
package component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import designsystem.Dimens
import kotlin.math.roundToInt

@Composable
fun CustomCompareImages(
    modifier: Modifier = Modifier,
    firstImage: Bitmap? = null,
    secondImage: Bitmap? = null,
    firstRes: Int,
    secondRes: Int,
    showOverlay: Boolean = true,
    highlighted: Boolean = false,
    onReport: () -> Unit
) {
    val context = LocalContext.current
    // Loaded once and kept across recompositions, because remember has no key. It is null when the
    // resource is not a BitmapDrawable, and that badge is then skipped.
    val bm1 = remember {
        loadBitmap(context, resId = firstRes)
    }
    val bm2 = remember {
        loadBitmap(context, resId = secondRes)
    }

    // Read while drawing, so flipping it makes the Canvas redraw.
    val isHiddenSecondImage = remember { mutableStateOf(false) }
    // Hit rectangles written only by drawComparison and read only by the gesture handlers:
    // matchableRect holds the corner badge drawn from bm1, and rect holds the badge drawn from
    // bm2.
    val matchableRect = remember { mutableStateOf<Rect?>(null) }
    val rect = remember { mutableStateOf<Rect?>(null) }
    // pointerInput(Unit) never restarts its block, so these wrappers let the long-lived gesture
    // lambdas see the latest parameter values.
    val currentShowOverlay by rememberUpdatedState(showOverlay)
    val currentHighlighted by rememberUpdatedState(highlighted)
    val currentOnReport by rememberUpdatedState(onReport)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier
            .matchParentSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        reportIfMatched(rect, currentShowOverlay, currentHighlighted, currentOnReport, it)
                    },
                    onPress = {
                        // While the badge is held down, the first image is shown instead of the second
                        if (drawRectOf(matchableRect)?.contains(it) == true) {
                            updateSecondImageHidden(isHiddenSecondImage, true)
                            // Returns true on release and false on cancellation, and both cases
                            // fall through to clearing the flag.
                            tryAwaitRelease()
                            updateSecondImageHidden(isHiddenSecondImage, false)
                        }
                    }
                )
            }
        ) {
            drawComparison(
                firstImage,
                secondImage,
                bm1,
                highlighted,
                bm2,
                isHiddenSecondImage,
                matchableRect,
                showOverlay,
                rect,
                this
            )
        }
    }
}

/**
 * Paints one frame and, as a side effect, refreshes the badge hit rectangles. Badges are drawn
 * only while the second image is showing.
 */
private fun drawComparison(
    firstImage: Bitmap?,
    secondImage: Bitmap?,
    bm1: Bitmap?,
    highlighted: Boolean,
    bm2: Bitmap?,
    isHiddenSecondImage: MutableState<Boolean>,
    matchableRect: MutableState<Rect?>,
    showOverlay: Boolean,
    rect: MutableState<Rect?>,
    canvas: DrawScope
) {
    val canvasWidth = canvas.size.width
    val canvasHeight = canvas.size.height

    // Example: a 200×100 bitmap in a 400×400 canvas fits to 400×200 and is placed at (0, 100). A
    // null image yields 0×0, which centres on the canvas midpoint.
    val (iw1, ih1) = firstImage?.let { fitBitmapSize(it, canvasWidth, canvasHeight) }
        ?: Pair(
            0f, 0f
        )
    val (iw2, ih2) = secondImage?.let { fitBitmapSize(it, canvasWidth, canvasHeight) }
        ?: Pair(
            0f, 0f
        )

    val x1 = (canvasWidth - iw1) / 2f
    val y1 = (canvasHeight - ih1) / 2f

    val x2 = (canvasWidth - iw2) / 2f
    val y2 = (canvasHeight - ih2) / 2f

    // Falls back to the first image both when secondImage is null and while the corner badge is
    // held.
    if (secondImage != null && !isSecondImageHidden(isHiddenSecondImage)) {
        canvas.drawImage(
            image = secondImage.asImageBitmap(),
            dstOffset = IntOffset(x2.roundToInt(), y2.roundToInt()),
            dstSize = IntSize(iw2.toInt(), ih2.toInt())
        )
    } else if (firstImage != null) {
        canvas.drawImage(
            image = firstImage.asImageBitmap(),
            dstOffset = IntOffset(x1.roundToInt(), y1.roundToInt()),
            dstSize = IntSize(iw1.toInt(), ih1.toInt())
        )
    }

    if (secondImage != null && !isSecondImageHidden(isHiddenSecondImage)) {
        if (bm1 != null) {
            // A square badge sized from a scaled dp and truncated to whole pixels.
            val mw = canvas.run { Dimens.scaledDp(25.2).toPx().toInt() }
            val mh = canvas.run { Dimens.scaledDp(25.2).toPx().toInt() }

            // Anchored to the bottom-right corner of the drawn second image. With the example
            // above and a 63 px badge, it spans (337, 237) to (400, 300).
            val mx = x2 + iw2 - mw
            val my = y2 + ih2 - mh

            setMatchRect(matchableRect, Rect(mx, my, mx + mw, my + mh))

            canvas.drawImage(
                image = bm1.asImageBitmap(),
                dstOffset = IntOffset(mx.roundToInt(), my.roundToInt()),
                dstSize = IntSize(mw, mh)
            )
        }
        if (highlighted) {
            if (bm2 != null) {
                val gw = canvas.run { Dimens.scaledDp(14.4).toPx().toInt() }
                val gh = canvas.run { Dimens.scaledDp(14.4).toPx().toInt() }
                val gy = y2 + ih2 - gh

                // The left edge comes from the first image's centred position and the bottom from
                // the second image's. If firstImage is null, x1 is half the canvas width.
                setDrawRect(rect, Rect(x1, gy, (x1 + gw), (gy + gh)))

                canvas.drawImage(
                    image = bm2.asImageBitmap(),
                    dstOffset = IntOffset(x1.roundToInt(), gy.roundToInt()),
                    dstSize = IntSize(gw, gh),
                    alpha = if (showOverlay) 1f else 0.5f
                )
            }
        }
    }
}

/**
 * Calls onReport only when the tap lies inside the stored rectangle and both showOverlay and
 * highlighted are true. Before the first draw the rectangle is null, so taps are ignored.
 */
private fun reportIfMatched(
    rectMutableState: MutableState<Rect?>,
    showOverlay: Boolean,
    highlighted: Boolean,
    onReport: () -> Unit,
    tap: Offset
) {
    if (matchRectOf(rectMutableState)?.contains(tap) == true) {
        if (showOverlay && highlighted) {
            onReport()
        }
    }
}

internal fun updateSecondImageHidden(
    isHiddenSecondImage: MutableState<Boolean>,
    input: Boolean
) {
    setSecondImageHidden(isHiddenSecondImage, input)
}

/**
 * Returns the rectangle held by whichever state is passed in; the press handler passes
 * matchableRect.
 */
internal fun drawRectOf(rect: MutableState<Rect?>) = readDrawRect(rect)

/**
 * The tap handler passes rect here, the state that setDrawRect fills.
 */
internal fun matchRectOf(rectMutableState: MutableState<Rect?>): Rect? {
    return readMatchRect(rectMutableState)
}

private fun isSecondImageHidden(isHiddenSecondImage: MutableState<Boolean>) =
    isHiddenSecondImage.value

private fun setSecondImageHidden(
    isHiddenSecondImage: MutableState<Boolean>,
    input: Boolean
) {
    isHiddenSecondImage.value = input
}

private fun readDrawRect(rect: MutableState<Rect?>): Rect? {
    return rect.value
}

/**
 * The caller passes rect, the state of the bm2 badge, as this parameter.
 */
private fun setDrawRect(
    matchableRect: MutableState<Rect?>,
    input: Rect?
) {
    matchableRect.value = input
}

private fun setMatchRect(matchableRect: MutableState<Rect?>, input: Rect?) {
    matchableRect.value = input
}

private fun readMatchRect(matchableRect: MutableState<Rect?>): Rect? {
    return matchableRect.value
}

/**
 * Picks the single scale that makes the bitmap as large as possible while fitting both dimensions.
 * A zero-sized container gives scale 0 and so a 0×0 result.
 */
fun fitBitmapSize(
    bitmap: Bitmap,
    containerWidth: Float,
    containerHeight: Float
): Pair<Float, Float> {
    val imgW = bitmap.width.toFloat()
    val imgH = bitmap.height.toFloat()
    val scale = minOf(containerWidth / imgW, containerHeight / imgH)
    return Pair(imgW * scale, imgH * scale)
}

/**
 * Only a BitmapDrawable is unwrapped, so any other drawable type yields null.
 */
fun loadBitmap(context: Context, resId: Int): Bitmap? {
    return (ContextCompat.getDrawable(context, resId) as? BitmapDrawable)?.bitmap
}
