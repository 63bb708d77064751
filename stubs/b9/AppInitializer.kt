// Stand-in: the start of the maker's app SDK (not served); it keeps the application context.
package b9

import android.content.Context

object AppInitializer {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
