/*
 * ImageView helpers that dim a view when it is disabled, compute the centred rectangle an aspect
 * ratio fills inside the view, and load a URL through Glide. The loaded bitmap is shrunk to fit
 * the view, and its final size is reported to the caller before it is shown.
 */
package app.imageview

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

fun ImageView.setEnabledAndAlpha(enabled: Boolean, alpha: Float = 0.4f) {
    isEnabled = enabled
    // Full opacity when enabled; otherwise the given alpha, which defaults to 0.4.
    this.alpha = if (isEnabled) 1.0f else alpha
}

/**
 * Returns null if either ratio part is null. For example, a 1000x800 view with ratio 4:5 gives
 * factors 250 and 160. The smaller, 160, yields a 640x800 box, so the result is RectF(180, 0, 820,
 * 800). A view that has not been laid out yet has zero size and yields an empty rect at the
 * origin.
 */
fun ImageView.computeFitRect(ratioWidth:Int?, ratioHeight:Int?): RectF? {
    val fr = ratioHeight
    val fw = ratioWidth
    if (fr == null || fw == null) return null
    val vw = this.width
    val vh = this.height
    val widthFactor = vw.toFloat() / fw
    val heightFactor = vh.toFloat() / fr
    val scale = min(widthFactor, heightFactor)
    val fittedWidth = fw * scale
    val fittedHeight = fr * scale
    val left = (vw - fittedWidth) / 2f
    val top = (vh - fittedHeight) / 2f
    return RectF(left, top, left + fittedWidth, top + fittedHeight)
}

fun ImageView.loadBitmapScaled(url: String?, onSizeReady: (Int, Int) -> Unit) {
    // A null or empty url returns without loading anything and without calling onSizeReady.
    if (url.isNullOrEmpty()) return

    // Before layout the view's size is zero, so the request is bounded by the full display size
    // instead.
    val (viewWidth, viewHeight) = if (this.width > 0 && this.height > 0) {
        Pair(this.width, this.height)
    } else {
        val displayMetrics = this.resources.displayMetrics
        Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    // Caches the decoded, resized result on disk; quality 85 applies when Glide encodes that
    // bitmap.
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .override(viewWidth, viewHeight)
        .encodeQuality(85)
    val requestOptions: RequestOptions = options

    val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val bmpWidth = resource.width
                val bmpHeight = resource.height
                // Uses the view's size at delivery time, not the requested size. A 2000x1000
                // bitmap in a 1000x800 view gives min(0.5, 0.8) = 0.5, producing a 1000x500 copy.
                val scale = kotlin.math.min(
                    this@loadBitmapScaled.width.toFloat() / bmpWidth.toFloat(),
                    this@loadBitmapScaled.height.toFloat() / bmpHeight.toFloat()
                )

                // Bitmaps are only shrunk, never enlarged; at a scale of 1 or more the original is
                // shown as is.
                val displayBmp = if (scale < 1f && !resource.isRecycled) {
                    val newW = (bmpWidth * scale).toInt()
                    val newH = (bmpHeight * scale).toInt()
                    val scaled = Bitmap.createScaledBitmap(resource, newW, newH, true)
                    onSizeReady(scaled.width, scaled.height)
                    scaled
                } else {
                    onSizeReady(bmpWidth, bmpHeight)
                    resource
                }

                this@loadBitmapScaled.setImageBitmap(displayBmp)
            } catch (e: Exception) {
                // If scaling throws, for example when the view has zero size so the target width
                // is 0, the original bitmap is shown instead and onSizeReady may not have been
                // called.
                e.printStackTrace()
                if (!resource.isRecycled) this@loadBitmapScaled.setImageBitmap(resource)
            }
        }
        // Leaves whatever bitmap the view holds in place when Glide clears the target.
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    // Glide.with(this) ties the request to the lifecycle of the view's host.
    Glide.with(this).asBitmap().load(url).apply(requestOptions).into(target)
}
