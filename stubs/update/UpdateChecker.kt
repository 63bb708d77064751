// Stand-in: the in-app update check against the Play store (Play's in-app update library is not in
// the build and no store is reachable here). It finds no newer version, so no update prompt shows,
// whatever the remote update mode.
package update

import android.content.Context
import android.util.Log

class UpdateChecker private constructor(private val context: Context) {

    /** [updateMode] is the remote update_app value; [optionalTimesShow] how often an optional prompt may show. */
    fun checkUpdate(updateMode: String, optionalTimesShow: Int) {
        Log.d("UpdateChecker", "checkUpdate($updateMode, $optionalTimesShow): no update available")
    }

    companion object {
        fun getInstance(context: Context): UpdateChecker = UpdateChecker(context.applicationContext)
    }
}
