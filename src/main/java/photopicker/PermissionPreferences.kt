/*
 * Persists two request flags in a private SharedPreferences file and hands out one shared
 * instance.
 */
package photopicker

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

// <-- This class manages and stores the state of camera and storage permission requests using SharedPreferences.
class PermissionPreferences private constructor(context: Context) {


    /**
     * Built from the application context, so the instance does not keep the passed Activity.
     */
    private val preferencesManager: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            PREF_KEY_NAME_PHOTO, Context.MODE_PRIVATE
        )

    /**
     * Unset keys read as true, so a fresh install reports both permissions as still to be
     * requested. Writes go through edit without commit, so they are applied asynchronously.
     */
    var isCameraRequested: Boolean
        get() = preferencesManager.getBoolean(KEY_REQUEST_CAMERA, true)
        set(value) = preferencesManager.edit {
            putBoolean(KEY_REQUEST_CAMERA, value)

        }

    var isStorageRequested: Boolean
        get() = preferencesManager.getBoolean(KEY_REQUEST_STORAGE, true)
        set(value) = preferencesManager.edit {
            putBoolean(KEY_REQUEST_STORAGE, value)

        }


    companion object {
        /**
         * Created on the first getInstance call inside a lock on the companion. Later calls return
         * the stored object without locking.
         */
        private var instance: PermissionPreferences? = null
        private const val KEY_REQUEST_CAMERA = "KEY_REQUEST_CAMERA"
        private const val KEY_REQUEST_STORAGE = "KEY_REQUEST_STORAGE"
        private const val PREF_KEY_NAME_PHOTO = "Pref_PickPhoto"
        fun getInstance(context: Context): PermissionPreferences =
            instance ?: synchronized(this) {
                PermissionPreferences(context).also { instance = it }
            }
    }
}
