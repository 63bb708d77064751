// Stand-in: the maker's makeup module, which the feature router opens and no file of the first
// commit holds (no makeup screen, no makeup SDK). Its editor opens nothing; the call is logged.
package app.makeup

import android.app.Activity
import android.util.Log

object MakeupModule {
    fun getEntry(): Entry = Entry

    object Entry {
        fun openEditor(activity: Activity, path: String) {
            Log.d("MakeupModule", "no makeup editor in this build: $path")
        }
    }
}
