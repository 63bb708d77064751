package app.editor

import android.app.Activity

/**
 * Launches screens for an image path.
 */
interface ActivityLauncher {

    /**
     * Launches the screen for the given [imagePath] from [activity].
     *
     * @param imagePath An image path, may be `null`.
     */
    fun launch(activity: Activity, imagePath: String?, flags: Int)

}
