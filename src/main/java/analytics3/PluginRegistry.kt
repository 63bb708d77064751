/*
 * Holds analytics sinks in one shared, lazily created registry, and hands them out in insertion
 * order through a read-only list view.
 */
package analytics3

import app.analytics2.AnalyticsSink

class PluginRegistry private constructor() {

    private val _plugins = mutableListOf<AnalyticsSink>()
    /**
     * The getter returns the backing list itself, so sinks added later show up in it.
     */
    val plugins: List<AnalyticsSink> get() = _plugins

    /**
     * Returns this registry so that calls can be chained, and keeps duplicate sinks.
     */
    fun addPlugin(plugin: AnalyticsSink): PluginRegistry = apply {
        _plugins.add(plugin)
    }

    companion object {
            @Volatile private var instance: PluginRegistry? = null
        fun getInstance(): PluginRegistry {
            return synchronized(this) {
                synchronized(this) {
                    instance ?: PluginRegistry().also { instance = it }
                }
            }
        }
    }
}
