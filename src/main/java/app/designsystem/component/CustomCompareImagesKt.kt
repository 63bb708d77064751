/*
 * Shows one of two bitmaps fitted and centered in a Compose canvas, with two small icons anchored
 * to the bottom corners of the right image. Each draw pass writes the icons' rectangles into
 * remembered state. The tap handler then reads those rectangles to decide hits. Pressing inside
 * the bottom-right icon sets a flag that redraws the left image until release, and tapping the
 * bottom-left icon calls onReport only when showOverlay and selected are both true. Both
 * rectangles start as null, so taps before the first draw that includes an icon never match.
 */
package app.designsystem.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import designsystem.toDimen
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun CustomCompareImages(
    modifier: Modifier = Modifier,
    leftImage: Bitmap? = null,
    rightImage: Bitmap? = null,
    @DrawableRes sourceRes: Int,
    @DrawableRes targetRes: Int,
    showOverlay: Boolean = true,
    selected: Boolean = false,
    onReport: () -> Unit,
) {
    val context = LocalContext.current
    // remember has no key, so a later change of sourceRes or targetRes keeps the bitmap loaded
    // first; a null result just skips that icon when drawing.
    val sourceBitmap = remember { loadBitmap(context, sourceRes) }
    val targetBitmap = remember { loadBitmap(context, targetRes) }

    // While true, the left image is shown instead of the right one.
    val showRemoteInLocal = remember { mutableStateOf(false) }

    // Latest values for the long-lived tap handler.
    val currentShowOverlay = rememberUpdatedState(showOverlay)
    // pointerInput(Unit) starts its gesture coroutine once and never restarts it, so the handlers
    // read these holders' value to see the newest parameters instead of the ones captured at first
    // composition.
    val currentSelected = rememberUpdatedState(selected)
    val currentOnReport = rememberUpdatedState(onReport)

    // Track where each overlay icon sits so we can map taps into hit targets.
    val sourceHit = remember { mutableStateOf<Rect?>(null) }
    val targetHit = remember { mutableStateOf<Rect?>(null) }

    Box(
        modifier = modifier
    ) {
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit) {
                    // The hit rectangles are read through their state holders at gesture time, so
                    // they reflect the most recent draw pass.
                    detectTapGestures(
                        onPress = { press ->
                            // Holding the source icon shows the left image until release.
                            if (sourceHit.readSourceRect()?.contains(press) == true) {
                                showRemoteInLocal.setFlagState(true)
                                // Suspends until the pointer is lifted or the gesture is
                                // cancelled; either way the flag is reset on the next line, so the
                                // swap lasts only while held.
                                tryAwaitRelease()
                                showRemoteInLocal.setFlagState(false)
                            }
                        },
                        onTap = { tap ->
                            // Tapping the target icon calls onReport when both flags are set.
                            if (targetHit.readTargetRect()
                                    ?.contains(tap) == true && currentShowOverlay.value && currentSelected.value
                            ) {
                                currentOnReport.value()
                            }
                        }
                    )
                }
        ) {
            // The flag is read inside the draw scope, so flipping it from the gesture handler
            // triggers a redraw without recomposition.
            drawCompareCanvas(
                leftImage,
                rightImage,
                sourceBitmap,
                selected,
                targetBitmap,
                showRemoteInLocal,
                sourceHit,
                showOverlay,
                targetHit,
                size
            )
        }
    }
}

/**
 * Draws the fitted left/right images plus the two icons, and records their hit rects for tapping.
 */
private fun DrawScope.drawCompareCanvas(
    leftImage: Bitmap?,
    rightImage: Bitmap?,
    sourceBitmap: Bitmap?,
    selected: Boolean,
    targetBitmap: Bitmap?,
    showRemoteInLocal: MutableState<Boolean>,
    sourceHit: MutableState<Rect?>,
    showOverlay: Boolean,
    targetHit: MutableState<Rect?>,
    size: Size
) {
    val canvasWidth = size.width
    val canvasHeight = size.height

    // Fit both images to the canvas so they stay centered and uncropped.
    val leftScaled = leftImage?.let { computeScaledSize(it, canvasWidth, canvasHeight) } ?: Pair(0f, 0f)
    val rightScaled = rightImage?.let { computeScaledSize(it, canvasWidth, canvasHeight) } ?: Pair(0f, 0f)

    val leftWidth = leftScaled.first
    val leftHeight = leftScaled.second
    val rightWidth = rightScaled.first
    val rightHeight = rightScaled.second

    // Centering example: canvas 400x300 and image 200x200 give scale min(2, 1.5) = 1.5, size
    // 300x300, offset x = 50 and y = 0. A missing image has size 0 and offset at half the canvas.
    val leftOffsetX = (canvasWidth - leftWidth) / 2f
    val leftOffsetY = (canvasHeight - leftHeight) / 2f
    val rightOffsetX = (canvasWidth - rightWidth) / 2f
    val rightOffsetY = (canvasHeight - rightHeight) / 2f

    // Draw the right image unless the swap flag is set, else the left one.
    if (rightImage != null && !showRemoteInLocal.getFlagValue()) {
        // Offsets are rounded but sizes are truncated with toInt, so the drawn image can be up to
        // one pixel smaller than the fitted size.
        drawImage(
            image = rightImage.asImageBitmap(),
            dstOffset = IntOffset(rightOffsetX.roundToInt(), rightOffsetY.roundToInt()),
            dstSize = IntSize(rightWidth.toInt(), rightHeight.toInt())
        )
    } else if (leftImage != null) {
        drawImage(
            image = leftImage.asImageBitmap(),
            dstOffset = IntOffset(leftOffsetX.roundToInt(), leftOffsetY.roundToInt()),
            dstSize = IntSize(leftWidth.toInt(), leftHeight.toInt())
        )
    }

    // Icons are drawn only while the right image is visible. When this branch is skipped, the hit
    // rectangles keep whatever values they last held.
    if (rightImage != null && !showRemoteInLocal.getFlagValue()) {
        if (sourceBitmap != null) {
            // The icon size is converted to whole pixels with toInt, which truncates, and the same
            // integer is used for both the hit rectangle and the drawn size.
            val shieldSizePx = 25.2.toDimen.toPx().toInt()

            // Anchor the icon to the bottom-right corner of the fitted right image.
            val targetX = rightWidth - shieldSizePx + rightOffsetX
            // Example: fitted width 300, offset x 50 and icon size 25 give x = 325, so the icon's
            // right edge lands at 350, the right edge of the fitted image.
            val targetY = rightHeight - shieldSizePx + rightOffsetY
            sourceHit.setSourceRect(
                Rect(
                    left = targetX,
                    top = targetY,
                    right = targetX + shieldSizePx,
                    bottom = targetY + shieldSizePx,
                )
            )

            drawImage(
                image = sourceBitmap.asImageBitmap(),
                dstOffset = IntOffset(targetX.roundToInt(), targetY.roundToInt()),
                dstSize = IntSize(shieldSizePx, shieldSizePx),
            )
        }

        // This icon and its hit rectangle appear only when selected is true. While showOverlay is
        // false it is drawn at half alpha, and taps on it are ignored because onTap also checks
        // showOverlay.
        if (selected && targetBitmap != null) {
            val shieldSizePx = 14.4.toDimen.toPx().toInt()

            // Bottom-left icon: x from the right image's offset, y from the right image's bottom.
            val targetX = rightOffsetX
            val targetY = rightHeight - shieldSizePx + rightOffsetY
            targetHit.setTargetRect(
                Rect(
                    left = targetX,
                    top = targetY,
                    right = targetX + shieldSizePx,
                    bottom = targetY + shieldSizePx,
                )
            )

            drawImage(
                image = targetBitmap.asImageBitmap(),
                dstOffset = IntOffset(targetX.roundToInt(), targetY.roundToInt()),
                dstSize = IntSize(shieldSizePx, shieldSizePx),
                alpha = if (showOverlay) 1.0f else 0.5f
            )
        }
    }
}

/**
 * These accessors read or write value directly; the source and target pairs differ only in name.
 */
private fun MutableState<Boolean>.getFlagValue(): Boolean {
    return value
}

private fun MutableState<Boolean>.setFlagValue(newValue: Boolean) {
    value = newValue
}

private fun MutableState<Boolean>.setFlagState(newValue: Boolean) {
    setFlagValue(newValue)
}

private fun MutableState<Rect?>.readSourceRect(): Rect? {
    return value
}

private fun MutableState<Rect?>.setSourceRect(newValue: Rect?) {
    value = newValue
}

private fun MutableState<Rect?>.readTargetRect(): Rect? {
    return value
}

private fun MutableState<Rect?>.setTargetRect(newValue: Rect?) {
    value = newValue
}

fun computeScaledSize(bitmap: Bitmap, boundWidth: Float, boundHeight: Float): Pair<Float, Float> {
    val dWidth = bitmap.width.toFloat()
    val dHeight = bitmap.height.toFloat()
    // The smaller ratio keeps the whole bitmap inside the bounds, scaling up or down. Example: an
    // 800x600 bitmap in 400x400 gives min(0.5, 0.667) = 0.5, so it becomes 400x300.
    val scale = min(boundWidth / dWidth, boundHeight / dHeight)
    val scaledWidth = dWidth * scale
    val scaledHeight = dHeight * scale

    return Pair<Float, Float>(scaledWidth, scaledHeight)
}

fun loadBitmap(context: Context, @DrawableRes id: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, id)
    // The safe cast yields null for any drawable that is not a BitmapDrawable, so such resources
    // produce no bitmap rather than an exception.
    return (drawable as? BitmapDrawable)?.bitmap
}
