/*
 * Forwards a named event to each sink held by the shared plugin registry, building the event from
 * a hash map or from pairs.
 */
package analytics9

/**
 * Routes [AnalyticsEvent] objects to all registered [AnalyticsSink] plugins.
 */
object EventDispatcher {

    private val registry = PluginRegistry.instance

    @JvmStatic
    fun dispatch(eventName: String, params: HashMap<String, Any?>) {
        // A fresh event is built for each plugin, so with no plugins nothing is sent.
        registry.getPlugins().forEach { plugin ->
            val event = AnalyticsEvent.create(eventName, params)
            plugin.onEvent(event)
        }
    }

    @JvmStatic
    fun dispatchPairs(eventName: String, vararg param: Pair<String, Any?>) {
        registry.getPlugins().forEach { plugin ->
            val event = AnalyticsEvent.createFromPairs(eventName, *param)
            plugin.onEvent(event)
        }
    }
}
