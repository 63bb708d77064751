// Stand-in: the user settings of the maker's SDK (not served): a user id made once per install and
// kept in the app's preferences; no SDK token, since its server is unreachable.
package kd

import android.content.Context
import com.elrino.artimindchatbox.App
import java.util.UUID

class UserSettings private constructor() {
    private val prefs = App.getAppContext().getSharedPreferences("user_settings", Context.MODE_PRIVATE)

    fun getUserId(): String = prefs.getString("user_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("user_id", it).apply() }

    fun getSdkToken(): String = prefs.getString("sdk_token", "") ?: ""

    companion object {
        private val settings by lazy { UserSettings() }

        fun getInstance(): UserSettings = settings
    }
}
