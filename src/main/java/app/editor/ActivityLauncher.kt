package app.editor

import android.app.Activity

/**
 * Launches screens by route.
 */
interface ActivityLauncher {

    /**
     * Launches the given [route] from [activity].
     *
     * @param route A route string, may be `null`.
     */
    fun launch(activity: Activity, route: String?, requestCode: Int)

}
