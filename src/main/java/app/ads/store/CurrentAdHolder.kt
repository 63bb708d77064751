/*
 * Process-wide slot for the reward ad being loaded or shown, read and written by AdDisplayManager.
 */
package app.ads.store

import admodel.AdInfo

object CurrentAdHolder {
    var currentAd: AdInfo? = null
}
