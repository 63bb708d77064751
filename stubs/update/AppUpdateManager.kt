// Stand-in: the maker's in-app update helper over Google Play's update service, which is not
// reachable here: a check always finds no update, and the update flow never starts.
package update

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class AppUpdateManager private constructor() {
    private val updateAvailable = MutableLiveData<Boolean>()
    private var updateEnabled = true

    /** Whether a found update starts the update flow by itself. */
    fun setUpdateEnabled(enabled: Boolean) {
        updateEnabled = enabled
    }

    /** Hears the result of each check: whether an update is available. */
    fun observeUpdates(owner: LifecycleOwner, onResult: (Boolean) -> Unit) {
        updateAvailable.observe(owner) { onResult(it) }
    }

    /** Asks the store for an update; none is found. */
    fun checkForUpdate(activity: Activity) {
        updateAvailable.value = false
    }

    /** "force_update" when the update may not be declined; no update is ever pending here. */
    fun getUpdateType(): String = ""

    /** The result of the update flow, handed on as whether an update is still available. */
    fun handleResult(requestCode: Int, resultCode: Int, onResult: (Boolean) -> Unit) {
        onResult(false)
    }

    companion object {
        private var instance: AppUpdateManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppUpdateManager =
            instance ?: AppUpdateManager().also { instance = it }
    }
}
