/*
 * Supplies the span count from the failure count stored in preferences, read again on every
 * access.
 */
package app.ads.config

import app.enhance.SpanCounter
import com.elrino.artimindchatbox.utils.AppPreferences

class PrefShowCounter(private val sharedPref: AppPreferences) : SpanCounter {

    override val spanCount: Int
        get() = sharedPref.getFailedTimes()
}
