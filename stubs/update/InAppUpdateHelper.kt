// Stand-in: the selection screen's in-app update helper over the Play store (Play's in-app update
// library is not in the build and no store is reachable here). It finds no update: every check and
// every update-flow result reports false, and no update flow is ever started.
package update

import android.app.Activity
import android.content.Context

class InAppUpdateHelper private constructor() {
    /** The remote update mode ("force_update" or optional); none is set without a store answer. */
    var updateType: String = ""
        private set

    private var immediateUpdate = false

    fun setImmediateUpdate(immediate: Boolean) {
        immediateUpdate = immediate
    }

    fun checkUpdate(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }

    /** The splash's check, with the remote update mode and how often an optional prompt may show; it finds none. */
    fun checkUpdate(updateMode: String, optionalTimesShow: Int) {
    }

    /** Resumes an update left in progress; there is none. */
    fun resumeUpdate(activity: Activity) {
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, onResult: (Boolean) -> Unit) {
        onResult(false)
    }

    companion object {
        private val instance = InAppUpdateHelper()

        fun getInstance(context: Context): InAppUpdateHelper = instance
    }
}
