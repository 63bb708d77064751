package language.list

import app.ads2.AdUnitId
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import support.AdUnitFactory

object LanguageListProvider {
    /**
     * @return AdUnitId for showing the language list
     */
    fun getLanguageList(): AdUnitId {
        // With an empty banner list, the single-id branch throws NoSuchElementException from
        // last().
        val splashConfig = Template4Sdk.config.splashConfig
        // Either all configured ids or only the last one
        val adUnitId = (if (ThemeHolder.defaultTheme.showSplashABannerHighEnabled) {
            splashConfig.banner
        } else {
            // For example, banners [a, b, c] give only c.
            listOf(splashConfig.banner.last())
        }).toTypedArray()

        return AdUnitFactory.createAdUnit(*adUnitId)
    }
}
