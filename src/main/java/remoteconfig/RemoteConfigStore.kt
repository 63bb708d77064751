/*
 * Mirrors Firebase Remote Config values into a SharedPreferences file named by the subclass and
 * reads them back as typed values through extension functions on the RemoteKey types.
 * setApplication must be called before any read or sync, because getPreferences dereferences the
 * lateinit application. syncFromRemote stores one key per call, and reads return the key's default
 * until a value has been stored.
 */
package remoteconfig

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.RemoteKey.BooleanKey
import remoteconfig.RemoteKey.EnumKey
import remoteconfig.RemoteKey.LongKey
import remoteconfig.RemoteKey.StringKey

abstract class RemoteConfigStore {
    /**
     * Reading this before setApplication throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private val cache = LruCache<String, Any>(Int.MAX_VALUE)
    abstract fun getPreferencesName(): String
    /**
     * Returns the key's default when no value has been synced yet.
     */
    fun LongKey.getLongValue(): Long {
        return getPreferences().getLong(getKey(), getDefaultValue())
    }

    // A blank stored value falls back to the key's default.
    fun StringKey.getStringValue(): String {
        return getPreferences()
            .getString(getKey(), getDefaultValue())
            ?.takeIf { it.isNotBlank() }
            ?: getDefaultValue()
    }


    fun BooleanKey.getBooleanValue(): Boolean {
        return getPreferences().getBoolean(getKey(), getDefaultValue())
    }

    fun getPreferences(): SharedPreferences {
        return application.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    // Copies the remote value only when the remote string is non-empty; read errors fall back to the key's default.
    fun FirebaseRemoteConfig.syncFromRemote(keyType: RemoteKey) {
        // If the check itself throws, getOrDefault(true) lets the sync go ahead, and each branch
        // then falls back to its own default; an empty remote string returns early and leaves any
        // stored value unchanged.
        val hasKey = runCatching { getString(keyType.getKey()).length > 0 }
            .getOrDefault(true)
        if (!hasKey) return
        val editor = getPreferences().edit()
        val key = keyType.getKey()
        // Enum keys are stored as strings, with the default written by name; for example
        // LayoutVariant.LAYOUT_2 is written as "layout2".
        when (keyType) {
            is BooleanKey -> editor.putBoolean(
                key,
                runCatching { getBoolean(key) }
                    .getOrDefault(keyType.getDefaultValue())
            )


            is StringKey -> editor.putString(
                key,
                runCatching { getString(key) }
                    .getOrDefault(keyType.getDefaultValue())
            )

            is LongKey -> editor.putLong(
                key,
                runCatching { getLong(key) }
                    .getOrDefault(keyType.getDefaultValue())
            )


            is EnumKey<*> -> editor.putString(
                key,
                runCatching { getString(key) }
                    .getOrDefault(keyType.getDefaultValue().getValue())
            )

            is RemoteKey.ListKey -> {
                // The default list is joined with commas, for example [1, 2, 3] becomes "1,2,3".
                val listString = keyType.getListValue().joinToString(",")
                editor.putString(
                    key,
                    runCatching { getString(key) }
                        .getOrDefault(listString)
                )
            }

            is RemoteKey.DoubleKey -> {
                // SharedPreferences has no double type, so the value is narrowed to a float and
                // may lose precision.
                editor.putFloat(
                    key,
                    runCatching { getDouble(key) }
                        .getOrDefault(keyType.getDefaultValue()).toFloat()
                )
            }
        }
        // apply writes to disk asynchronously, so the call does not block.
        editor.apply()
    }
}
