/*
 * Turns Glide's callback loading into suspend calls. Each function suspends, lets a CustomTarget
 * receive either the bitmap or the failure, and resumes the coroutine from that callback. Both
 * keep the memory cache on and store decoded resources on disk. A failed load resumes with an
 * IllegalStateException that names the uri.
 */
package image2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.di6.DIContainer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min

suspend fun loadScaledBitmap(uri: String, width: Int, height: Int): Bitmap {
    return suspendCoroutine { continuation ->
        // Shorter side as it would be if the longer side were scaled to 1600
        val scale = 1600.0 / max(width, height)
        // Example: width 4000 and height 3000 give a scale of 0.4 and a targetWidth of 1200.
        val targetWidth = (min(width, height) * scale).toInt()

        // The single-value override asks for a targetWidth by targetWidth target, and RESOURCE
        // caches the resized result rather than the source data.
        Glide.with(DIContainer.appContext)
            .asBitmap()
            .load(uri)
            .skipMemoryCache(false)
            .override(targetWidth)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    continuation.resumeWithException(IllegalStateException("Could not load image: $uri"))
                }

                // Nothing is released here, because the bitmap was already handed to the
                // coroutine.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    continuation.resume(resource)
                }
            })
    }
}

/**
 * Follows the same flow as loadScaledBitmap but without an override. The no-argument CustomTarget
 * requests the image's original size, so large sources are decoded in full.
 */
suspend fun loadBitmap(uri: String): Bitmap {
    return suspendCoroutine { continuation ->
        Glide.with(DIContainer.appContext)
            .asBitmap()
            .load(uri)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    continuation.resumeWithException(IllegalStateException("Could not load image: $uri"))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    continuation.resume(resource)
                }
            })
    }
}
