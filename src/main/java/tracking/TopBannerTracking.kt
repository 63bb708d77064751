package tracking

import com.elrino.artimindchatbox.utils.AnalyticsLogger

/** The US home's top banner events. */
object TopBannerTracking {
    fun logTopBannerClick() {
        AnalyticsLogger.logEvent("home_top_banner_click")
    }
}
