// Stand-in: the native ad slot of the maker's ad SDK preload store (not served): the config it was
// asked with and the listeners waiting for it. It never holds a loaded ad here.
package app.nativeads

import admodel.NativeAd
import adsdk.AdCallback
import nativead.AdRequestBuilder
import java.util.concurrent.CopyOnWriteArrayList

class NativeAdHolder(val config: AdRequestBuilder) {
    val loaded: NativeAd? = null
    val isLoaded: Boolean get() = loaded != null
    private val callbacks = CopyOnWriteArrayList<AdCallback>()
    val listeners: List<AdCallback>? get() = callbacks

    fun addListener(listener: AdCallback) {
        callbacks.add(listener)
    }

    fun removeListener(listener: AdCallback) {
        callbacks.remove(listener)
    }
}
