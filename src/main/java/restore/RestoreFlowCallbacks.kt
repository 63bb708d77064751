package restore

import android.app.Activity
import java.lang.ref.WeakReference

/** What the photo-restore screens hand back to the host: results, apply, return and its events. */
interface RestoreFlowCallbacks {
    fun onRestoreGenerate(
        currentPath: String?,
        originImage: String?,
        weakActivity: WeakReference<Activity>,
        feature: String,
        optionType: String,
        styleList: String
    )

    fun onRestoreApply(weakActivity: WeakReference<Activity>)

    fun onRestoreResult(status: String, failReason: String, duration: Long)

    fun onRestoreScreen()

    fun onRestoreCancel()

    /** The host keeps no restore cache of its own unless it overrides this. */
    fun clearCache() {}

    fun onRestoreReturn(originImage: String?, weakActivity: WeakReference<Activity>)
}
