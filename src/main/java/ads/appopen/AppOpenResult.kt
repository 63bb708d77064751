/*
 * Closed set of loaded app-open ads, either AdMob or AppLovin MAX, each paired with the
 * ListenerManager that carries its events.
 */
package ads.appopen

import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd

sealed interface AppOpenResult {

    data class AdmobAppOpen(val appOpenAd : AppOpenAd, val listenerManager: ListenerManager) : AppOpenResult

    data class MaxAppOpen(val appOpenAd: MaxAppOpenAd, val listenerManager: ListenerManager) : AppOpenResult
}
