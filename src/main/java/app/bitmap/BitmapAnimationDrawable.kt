/*
 * An AnimationDrawable subclass that keeps a reference to one optional bitmap.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable

class BitmapAnimationDrawable : AnimationDrawable() {
    private var bitmap: Bitmap? = null

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
