/*
 * An AdListener that also supplies the view of type T that holds the ad.
 */
package app.ads.listener

import android.view.View

interface AdContainer<T : View> : AdListener {
    fun getView(): T
}
