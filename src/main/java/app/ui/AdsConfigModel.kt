package app.ui

import adconfig.AdConfig

/**
 * What the host app tells a module about its ads: app name, ad keys, the asset-text reader, the
 * reload limit and ad config, and the hooks that record plays and ad show times.
 */
data class AdsConfigModel(
    val getAppName: String,
    val getDebugKey: String,
    val getReleaseKey: String,
    val getStringFromAsset: String,
    val getMaxAdReloadCount: () -> Int,
    val getAdsConfig: () -> AdConfig?,
    val logEverPlay: (String) -> Unit,
    val saveShowAdTimeSplashAndInter: (String, Long) -> Unit,
    val saveShowFirstTime: (String, Boolean) -> Unit,
)
