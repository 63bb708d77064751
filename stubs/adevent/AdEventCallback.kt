// Stand-in: the event fan-out of the maker's ad SDK (not served): the callbacks added here hear
// every event of the loads made through createCallback (with the stand-in SDK, only failures).
package adevent

import admodel.AdError
import adsdk.AdCallback
import java.util.concurrent.CopyOnWriteArrayList

class AdEventCallback {
    private val callbacks = CopyOnWriteArrayList<AdCallback>()
    private var eventCallback: AdEventCallback? = null

    fun addAdCallback(callback: AdCallback) {
        callbacks.add(callback)
    }

    fun removeAdCallback(callback: AdCallback) {
        callbacks.remove(callback)
    }

    /** A new fan-out to the same callbacks, for one loaded ad. */
    fun copy(): AdEventCallback = AdEventCallback().also { it.callbacks.addAll(callbacks) }

    /** Where the events of a loaded ad go from now on. */
    fun setEventCallback(callback: AdEventCallback) {
        eventCallback = callback
    }

    /** The callback a loader reports to; no loading indicator is shown here, whatever showLoading says. */
    fun createCallback(showLoading: Boolean = false): AdCallback = object : AdCallback() {
        override fun onAdLoaded() = callbacks.forEach { it.onAdLoaded() }

        override fun onAdFailedToLoad(error: AdError?) = callbacks.forEach { it.onAdFailedToLoad(error) }
    }
}
