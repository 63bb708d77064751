/*
 * Turns a Glide bitmap load into a coroutine result: the target resumes the given continuation
 * with the loaded bitmap, or with an exception if the load fails.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapTarget(
    private val continuation: Continuation<Bitmap>
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resume(resource)
    }

    /**
     * The error drawable is ignored, and the caller's suspended call throws IllegalStateException
     * instead.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeWithException(IllegalStateException("Image load failed"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
