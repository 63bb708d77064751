package utils

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Shows or hides the view with a short alpha fade. */
fun View.fade(show: Boolean) {
    animate().cancel()
    if (show) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300L).start()
    } else {
        animate().alpha(0f).setDuration(300L).withEndAction { visibility = View.INVISIBLE }.start()
    }
}

/** Loads the image at [path] into this view, then reports the image's own width and height. */
fun ImageView.loadSized(path: String, onSize: (Int, Int) -> Unit) {
    Glide.with(this).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(resource)
            onSize(resource.width, resource.height)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}

/**
 * Where an image of [fullW] x [fullH] shows inside this view when fitted and centred; null before
 * the view is laid out or for an empty image.
 */
fun ImageView.getCropRect(fullW: Int, fullH: Int): RectF? {
    if (width == 0 || height == 0 || fullW <= 0 || fullH <= 0) return null
    val scale = minOf(width.toFloat() / fullW, height.toFloat() / fullH)
    val shownW = fullW * scale
    val shownH = fullH * scale
    val left = (width - shownW) / 2f
    val top = (height - shownH) / 2f
    return RectF(left, top, left + shownW, top + shownH)
}
