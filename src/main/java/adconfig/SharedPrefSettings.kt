/*
 * Exposes the stored failed-times count as the page index, reread from preferences on each access.
 */
package adconfig

import app.ads.state.PageProvider
import com.elrino.artimindchatbox.utils.AppPreferences

class SharedPrefSettings(private val sharedPref: AppPreferences) : PageProvider {
    override val pageIndex: Int
        get() = sharedPref.getFailedTimes()
}
