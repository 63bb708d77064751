/*
 * Stores a count of billing views in a named private SharedPreferences file, reached through one
 * lazily created shared instance.
 */
package prefs2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

open class BillingViewPrefs {

    /**
     * Set only by init, so calling either count method before init throws because this lateinit
     * field is unassigned.
     */
    private lateinit var prefs: SharedPreferences

    fun init(application: Application, name: String) {
        prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getViewBillingCount(): Int {
        // Returns 0 when no count has been saved yet.
        return prefs.getInt(KEY_VIEW_BILLING, 0)
    }

    fun setViewBillingCount(count: Int) {
        prefs.edit().putInt(KEY_VIEW_BILLING, count).apply()
    }

    companion object {
        private const val KEY_VIEW_BILLING = "ARG_KEY_COUNT_VIEW_BILLING"

        @Volatile
        private var instance: BillingViewPrefs? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): BillingViewPrefs {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = BillingViewPrefs()
                    }
                }
            }
            return instance!!
        }
    }
}
