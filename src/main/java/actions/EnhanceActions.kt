package actions

import android.app.Activity
import android.content.Intent

/** What the restore module's entry hands out once it is initialized. */
interface EnhanceActions {
    fun openEditor(activity: Activity, path: String)
}

/** Opens the restore screen on the photo at [path] (the screen reads it under the origin key). */
class EnhanceActionsImpl : EnhanceActions {
    override fun openEditor(activity: Activity, path: String) {
        activity.startActivity(
            Intent().setClassName(activity, "com.elrino.restore.internal.ui.activity.RestoreActivity")
                .putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", path),
        )
    }
}
