/*
 * An image callback that is bound to the view it targets.
 */
package ad.viewcallback

import android.view.View

interface AdViewTarget<T : View> : AdImageCallback {

    val view: T
}
