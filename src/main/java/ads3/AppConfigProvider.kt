package ads3

import app.callbacks.ItemCounter
import com.elrino.artimindchatbox.utils.AppPreferences

/** The expand feature's failure limit: after this many failed generations it shows the service-failure prompt. */
class AppConfigProvider : ItemCounter {
    override fun getCount(): Int = AppPreferences.getInstance().getFailedTimes()
}
