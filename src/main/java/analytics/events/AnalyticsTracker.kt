/*
 * Fans each logged event out to every plugin in the shared registry, building a fresh Event per
 * listener.
 */
package analytics.events

object AnalyticsTracker {
    private val registry = PluginRegistry.getOrCreate()

    @JvmStatic
    fun logEvent(eventName: String, vararg param: Pair<String, Any>) {
        registry.plugins.forEach { listener ->
            listener.onEvent(Event.create(eventName, *param))
        }
    }
}
