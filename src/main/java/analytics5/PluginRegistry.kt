/*
 * Keeps one shared, lazily created list of sinks that Analytics sends events to; getInstance
 * checks the volatile field again inside a lock so only one registry is built.
 */
package analytics5

import app.analytics3.AnalyticsSink

class PluginRegistry private constructor() {

    val plugins = mutableListOf<AnalyticsSink>()

    /**
     * Returns the registry itself so that several additions can be chained.
     */
    fun addPlugin(plugin: AnalyticsSink): PluginRegistry = apply {
        plugins.add(plugin)
    }

    companion object {
        @Volatile
        private var instance: PluginRegistry? = null

        fun getInstance(): PluginRegistry =
            instance ?: run {
                synchronized(this) {
                    instance ?: PluginRegistry().also { setInstance(it) }
                }
            }

        private fun setInstance(registry: PluginRegistry) {
            instance = registry
        }
    }
}
