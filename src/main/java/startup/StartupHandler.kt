package startup

import android.app.Activity
import com.elrino.artimindchatbox.App

/**
 * Marks that this start went through the splash.
 */
object StartupHandler {
    fun handle(activity: Activity) {
        App.getOpenedFromSplash().value = true
    }
}
