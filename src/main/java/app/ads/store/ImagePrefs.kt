/*
 * Persists the current and original image strings in the app's SharedPreferences and mirrors each
 * one in a StateFlow for observers. The prefs and both flows are created lazily on first use, and
 * each flow starts from the stored value. Every write updates the flow and the stored key
 * together.
 */
package app.ads.store

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import prefs.AppPrefs
import org.koin.core.context.GlobalContext

object ImagePrefs {

    /**
     * Lazy, so AppPrefs is fetched from Koin only on first access, and Koin must be started by
     * then.
     */
    private val sharedPrefsLazy = lazy { createSharedPrefs() }
    private val currentFlowLazy = lazy { createCurrentFlow() }
    private val originalFlowLazy = lazy { createOriginalFlow() }

    private val sharedPrefs by sharedPrefsLazy

    private fun createSharedPrefs(): SharedPreferences {
        val prefs: AppPrefs = GlobalContext.get().get()
        return prefs.prefs
    }

    var currentImage: String
        get() = sharedPrefs.getString(
            "current_image",
            ""
        ).orEmpty()
        set(value) {
            // The flow gets the new value at once, while edit's default apply writes the key
            // asynchronously.
            sharedPrefs.edit {
                // The first touch of mutableCurrent seeds it from the stored value, and this
                // assignment then replaces that value.
                mutableCurrent.value = value
                putString(
                    "current_image",
                    value
                )
            }
        }

    private val mutableCurrent by currentFlowLazy

    val currentImageFlow: StateFlow<String>
        get() = mutableCurrent

    private fun createCurrentFlow(): MutableStateFlow<String> =
        MutableStateFlow(currentImage)

    var originalImage: String
        get() = sharedPrefs.getString(
            "original_image",
            ""
        ).orEmpty()
        set(value) {
            sharedPrefs.edit {
                // Same ordering as currentImage: the flow updates before the key is written.
                mutableOriginal.value = value
                putString(
                    "original_image",
                    value
                )
            }
        }

    private val mutableOriginal by originalFlowLazy

    val originalImageFlow: StateFlow<String>
        get() = mutableOriginal

    private fun createOriginalFlow(): MutableStateFlow<String> =
        MutableStateFlow(originalImage)
}
