/*
 * Builds a fresh event for each registered sink on every track call and hands that event to the
 * sink.
 */
package analytics8

object AnalyticsTracker {
    private val hub = AnalyticsPluginRegistry.getOrCreate()

    @JvmStatic
    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        hub.getPlugins().forEach { plugin ->
            plugin.onEvent(AnalyticsEvent.create(eventName, *params))
        }
    }
}
