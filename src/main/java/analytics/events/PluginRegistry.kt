/*
 * Holds one process-wide list of analytics listeners, created lazily under a lock and read by the
 * tracker when it dispatches events.
 */
package analytics.events

import app.analytics4.AnalyticsListener

class PluginRegistry private constructor() {

    val plugins = mutableListOf<AnalyticsListener>()

    fun addPlugin(plugin: AnalyticsListener) : PluginRegistry {
        plugins.add(plugin)
        // Returning the registry lets additions be chained.
        return this
    }

    companion object {
        @Volatile
        private var instance: PluginRegistry? = null

        fun getOrCreate() : PluginRegistry {
            return synchronized(this) {
                instance ?: run {
                    val created = PluginRegistry()
                    instance = created
                    created
                }
            }
        }
    }
}
