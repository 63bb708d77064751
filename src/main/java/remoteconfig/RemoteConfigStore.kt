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

/**
 * Subclasses choose the preferences file. setApplication must run before any read or sync, or the
 * lateinit application throws UninitializedPropertyAccessException.
 */
abstract class RemoteConfigStore {
    private lateinit var application: Application
    private val cache = LruCache<String, Any>(Int.MAX_VALUE)
    abstract val preferencesName: String
    /**
     * Returns the key's default when nothing has been stored yet.
     */
    fun getLongValue(key: LongKey): Long {
        return preferences.getLong(key.key, key.defaultValue)
    }

    // A blank stored value falls back to the key's default.
    fun getStringValue(key: StringKey): String {
        return preferences
            .getString(key.key, key.defaultValue)
            ?.takeIf { it.isNotBlank() }
            ?: key.defaultValue
    }


    fun getBooleanValue(key: BooleanKey): Boolean {
        return preferences.getBoolean(key.key, key.defaultValue)
    }

    /**
     * Opens the private preferences file named by the subclass on every read.
     */
    val preferences: SharedPreferences
        get() = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun setApplication(application: Application) {
        this.application = application
    }

    // Copies the remote value only when the remote string is non-empty; read errors fall back to the key's default.
    fun FirebaseRemoteConfig.syncFromRemote(keyType: RemoteKey) {
        // An empty remote string counts as absent, so the stored value is kept. If the read
        // throws, the key counts as present and the branch below writes its default.
        val hasKey = runCatching { getString(keyType.key).length > 0 }
            .getOrDefault(true)
        if (!hasKey) return
        val editor = preferences.edit()
        val key = keyType.key
        // RemoteKey is not sealed, so any other subtype writes nothing here.
        when (keyType) {
            is BooleanKey -> editor.putBoolean(
                key,
                runCatching { getBoolean(key) }
                    .getOrDefault(keyType.defaultValue)
            )


            is StringKey -> editor.putString(
                key,
                runCatching { getString(key) }
                    .getOrDefault(keyType.defaultValue)
            )

            is LongKey -> editor.putLong(
                key,
                runCatching { getLong(key) }
                    .getOrDefault(keyType.defaultValue)
            )


            is EnumKey<*> -> editor.putString(
                key,
                runCatching { getString(key) }
                    .getOrDefault(keyType.defaultValue.value)
            )

            is RemoteKey.ListKey -> {
                // The default list is stored as comma-joined text, e.g. [1, 2, 3] becomes "1,2,3".
                val listString = keyType.listValue.joinToString(",")
                editor.putString(
                    key,
                    runCatching { getString(key) }
                        .getOrDefault(listString)
                )
            }

            is RemoteKey.DoubleKey -> {
                // SharedPreferences has no double type, so the value is narrowed to Float and
                // loses precision beyond about 7 significant digits.
                editor.putFloat(
                    key,
                    runCatching { getDouble(key) }
                        .getOrDefault(keyType.defaultValue).toFloat()
                )
            }
        }
        // apply() writes to disk asynchronously, one commit per key synced.
        editor.apply()
    }
}
