/*
 * Image-loading callbacks whose methods all default to doing nothing.
 */
package ad.viewcallback

import android.graphics.drawable.Drawable

interface AdImageCallback {

    fun onLoadStarted(placeholder: Drawable) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onLoadCleared(placeholder: Drawable?) {}
}
