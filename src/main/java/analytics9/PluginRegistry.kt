/*
 * Holds the process-wide list of analytics sinks, created lazily under a lock on first access and
 * shared by the dispatcher.
 */
package analytics9

import analytics.AnalyticsSink

/**
 * Manages the live set of [AnalyticsSink] plugins.
 */
class PluginRegistry private constructor() {

    companion object {
        @Volatile
        private var current: PluginRegistry? = null

        val instance: PluginRegistry
            get() = synchronized(this) {
                current ?: PluginRegistry().also { current = it }
            }
    }

    private val plugins = mutableListOf<AnalyticsSink>()

    /**
     * Returns the registry so that additions can be chained.
     */
    fun addPlugin(plugin: AnalyticsSink) = apply { plugins += plugin }

    fun getPlugins(): List<AnalyticsSink> = plugins
}
