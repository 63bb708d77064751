/*
 * Glide-based image loading for ImageView, plus fit geometry. loadImage passes the view's measured
 * size to loadImageResized. loadBitmapFit decodes a bitmap, shrinks it to fit the view and reports
 * the final size. Width and height are 0 before layout.
 */
package app.ui.util3

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.scale
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.core.AppTheme

fun ImageView.computeFitBounds(bmpW: Int?, bmpH: Int?): RectF? {
    if (bmpW == null || bmpH == null) return null
    val vw = width
    val vh = height
    // Fit-centre scaling: a 2000x1000 bitmap in a 1000x1000 view gives scale 0.5, size 1000x500
    // and bounds (0, 250, 1000, 750).
    val scale = minOf(vw / bmpW.toFloat(), vh / bmpH.toFloat())
    val w = bmpW * scale
    val h = bmpH * scale
    val dx = (vw - w) / 2f
    val dy = (vh - h) / 2f
    return RectF(dx, dy, dx + w, dy + h)
}
fun ImageView.getViewSize(): Pair<Int, Int> {
    // Int.MIN_VALUE for both sizes while the view is not measured
    return if (width > 0 && height > 0) width to height else Int.MIN_VALUE to Int.MIN_VALUE
}
fun ImageView.loadImage(url: String?) {
    // Use the actual view's width and height if it's already measured,
    // otherwise use a fallback (Int.MIN_VALUE) for both sizes
    val (width, height) = getViewSize()

    loadImageResized(url, width, height)
}
fun ImageView.loadBitmapFit(
    url: String?,
    onSizeReady: (width: Int, height: Int) -> Unit
) {
    if (url.isNullOrEmpty()) {
        return
    }
    // Before layout, the screen size serves as the decode bound.
    val (maxWidth, maxHeight) = if (this.width > 0 && this.height > 0) {
        this.width to this.height
    } else {
        val metrics = resources.displayMetrics
        metrics.widthPixels to metrics.heightPixels
    }

    // Configure Glide options for resizing
    val requestOptions = RequestOptions()
        .downsample(DownsampleStrategy.AT_LEAST)
        .override(maxWidth, maxHeight)
        .encodeQuality(85)// Optimized compression quality

    // AT_LEAST keeps the decoded bitmap at least as large as the bound, so onResourceReady may
    // still need to shrink it.
    Glide.with(this)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
        .into(object : CustomViewTarget<ImageView, Bitmap>(this@loadBitmapFit) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    val originalWidth = resource.width
                    val originalHeight = resource.height

                    // Uses the view's size at delivery time; a 1600x1200 bitmap in an 800x800 view
                    // gives scale 0.5 and an 800x600 result, while a smaller bitmap is shown
                    // unchanged.
                    val scale = minOf(
                        this@loadBitmapFit.width.toFloat() / originalWidth,
                        this@loadBitmapFit.height.toFloat() / originalHeight
                    )

                    // Downscale only when the bitmap is larger than the view
                    val scaledBitmap = if (scale < 1f && !resource.isRecycled) {
                        resource.scale(
                            (originalWidth * scale).toInt(),
                            (originalHeight * scale).toInt()
                        )
                    } else {
                        resource
                    }

                    // Report the actual size back to the callback
                    onSizeReady(scaledBitmap.width, scaledBitmap.height)

                    setImageBitmap(scaledBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Falls back to the unscaled bitmap, for example when a zero-sized view makes
                    // scaling to 0x0 throw; onSizeReady is not called then.
                    if (!resource.isRecycled)
                        setImageBitmap(resource)
                }
            }

            override fun onResourceCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {}
        })
}

fun ImageView.loadImageResized(url: String?, reqWidth: Int, reqHeight: Int) {

    if (url == null) {
        setImageBitmap(null)
    }

    // The disk cache is skipped, so each call fetches again unless the memory cache still holds
    // the image; Int.MIN_VALUE sizes from getViewSize request the original size.
    Glide.with(this)
        .load(url)
        .override(reqWidth, reqHeight)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .also { requestBuilder ->
            requestBuilder.into(this)
        }
}

fun ImageView.loadImageCenterCrop(url: String?, reqWidth: Int, reqHeight: Int) {
    // No transform is set here, so Glide picks one from the ImageView's scaleType, for example
    // centre crop when it is CENTER_CROP.
    Glide.with(this)
        .load(url)
        .timeout(AppTheme.imageLoadTimeout)
        .override(reqWidth, reqHeight)
        .into(this)
}
