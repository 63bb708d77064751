/*
 * Wraps Glide's callback-based bitmap loading in suspend functions. Each function builds a request
 * for the given path using the application context from DiContainer. It passes a target object
 * whose callbacks resume the coroutine with the bitmap on success or with null on failure.
 * loadScaledBitmap adds one size value computed from the source dimensions, and loadBitmap leaves
 * that step out.
 */
package image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import di.DiContainer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the bitmap is delivered to the target; a failed load gives null.
 */
suspend fun loadScaledBitmap(path: String, width: Int, height: Int): Bitmap? {
    // The coroutine stays suspended until one of the target's callbacks calls resume.
    return suspendCoroutine { cont ->
        // Length of the shorter side once the longer side is scaled to 1600
        val targetSize = (1600.0 / width.coerceAtLeast(height) * width.coerceAtMost(height)).toInt()

        Glide.t(DiContainer.getAppContext())
            .e()
            .load(path)
            .j0(false)
            .V(targetSize)
            .h(wy.a_2.d)
            .z0(object : mz.c_2<Bitmap>() {
                // This callback does not resume the continuation.
                override fun g(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    cont.resume(null)
                }

                override fun c(resource: Bitmap, transition: nz.b_2<in Bitmap>?) {
                    cont.resume(resource)
                }
            })
    }
}

/**
 * Builds the same request as loadScaledBitmap but without the targetSize step.
 */
suspend fun loadBitmap(path: String): Bitmap? {
    return suspendCoroutine { cont ->
        Glide.t(DiContainer.getAppContext())
            .e()
            .load(path)
            .j0(false)
            .h(wy.a_2.d)
            .z0(object : mz.c_2<Bitmap>() {
                override fun g(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    cont.resume(null)
                }

                override fun c(resource: Bitmap, transition: nz.b_2<in Bitmap>?) {
                    cont.resume(resource)
                }
            })
    }
}
