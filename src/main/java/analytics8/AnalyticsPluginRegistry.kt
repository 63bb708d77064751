/*
 * Holds one process-wide list of event sinks. Callers fetch the shared registry through
 * getOrCreate, chain addPlugin calls on it, and readers iterate the list from getPlugins.
 */
package analytics8

import app.analytics.sink.EventSink

class AnalyticsPluginRegistry private constructor() {

    private val pluginList = mutableListOf<EventSink>()

    fun addPlugin(plugin: EventSink): AnalyticsPluginRegistry {
        // Duplicates are kept, so a sink added twice receives each event twice.
        pluginList.add(plugin)
        return this
    }

    fun getPlugins(): List<EventSink> {
        return pluginList
    }

    companion object {
        @Volatile
        private var instance: AnalyticsPluginRegistry? = null

        fun getOrCreate(): AnalyticsPluginRegistry {
            return synchronized(this) {
                synchronized(this) {
                    instance ?: AnalyticsPluginRegistry().also { instance = it }
                }
            }
        }
    }
}
