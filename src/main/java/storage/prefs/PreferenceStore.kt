/*
 * Holds a private SharedPreferences file named after the application's package name.
 */
package storage.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {

    @Suppress("unused")
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
