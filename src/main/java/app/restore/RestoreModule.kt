package app.restore

import actions.EnhanceActions
import platform.LanvoTorEnhanceEntry

/** The restore module as the feature router opens it: the actions its entry hands out. */
object RestoreModule {
    fun getEntry(): EnhanceActions = LanvoTorEnhanceEntry.getActions()
}
