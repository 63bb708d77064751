/*
 * Keeps remote config values in a SharedPreferences file named by each subclass and reads them
 * back with per-key defaults. setApplication must run before any read or store, because
 * getPreferences uses the lateinit application. storeRemoteValue copies one Firebase value per
 * call, typed by the key's subclass, and getStringValue serves what was stored.
 */
package app.config7

import android.app.Application
import android.content.SharedPreferences
import android.util.LruCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class RemoteConfigStore {
    val cache = LruCache<Any, Any>(Int.MAX_VALUE)
    private lateinit var application: Application

    abstract fun getPreferencesName(): String

    fun setApplication(application: Application) {
        this.application = application
    }

    fun getPreferences(): SharedPreferences =
        application.getSharedPreferences(getPreferencesName(), Application.MODE_PRIVATE)

    /**
     * A stored value that is blank counts as absent, so a stored " " returns the key's default,
     * just as a missing entry does.
     */
    fun getStringValue(remoteKey: RemoteKey.StringKey): String {
        val localValue = getPreferences().getString(remoteKey.key, remoteKey.defaultValue)
        if (!localValue.isNullOrBlank()) return localValue
        return remoteKey.defaultValue
    }

    fun storeRemoteValue(remoteConfig: FirebaseRemoteConfig, keyType: RemoteKey) {
        // Skip keys that have no remote value; a failed read still falls through to the defaults below
        if (!runCatching { remoteConfig.getString(keyType.key).isNotEmpty() }.getOrDefault(true)) return
        val editor = getPreferences().edit()
        // The key's subclass picks the stored type: DoubleKey is narrowed to Float, and object and
        // list keys are stored as strings, with a list default like [1, 2] written as "1,2".
        when (keyType) {
            is RemoteKey.DoubleKey -> editor.putFloat(
                keyType.key,
                runCatching { remoteConfig.getDouble(keyType.key) }.getOrElse { keyType.defaultValue }
                    .toFloat()
            )

            is RemoteKey.LongKey -> editor.putLong(
                keyType.key,
                runCatching { remoteConfig.getLong(keyType.key) }.getOrElse { keyType.defaultValue }
            )

            is RemoteKey.BooleanKey -> editor.putBoolean(
                keyType.key,
                runCatching { remoteConfig.getBoolean(keyType.key) }.getOrElse { keyType.defaultValue }
            )

            is RemoteKey.StringKey -> editor.putString(
                keyType.key,
                runCatching { remoteConfig.getString(keyType.key) }.getOrElse { keyType.defaultValue }
            )

            is RemoteKey.ObjectKey<*> -> editor.putString(
                keyType.key,
                runCatching { remoteConfig.getString(keyType.key) }.getOrElse { keyType.getDefaultValue() as String }
            )

            is RemoteKey.StringListKey -> editor.putString(
                keyType.key,
                runCatching { remoteConfig.getString(keyType.key) }.getOrElse { keyType.defaultValue.joinToString(",") }
            )
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads see the new value straight away.
        editor.apply()
    }
}
