/*
 * Builds a fresh event from the name and pairs for each plugin in the shared registry and sends
 * it.
 */
package analytics5

object Analytics {
    private val analyticsManager = PluginRegistry.getInstance()

    fun logEvent(eventName: String, vararg params: Pair<String, Any?>) {
        analyticsManager.plugins.forEach { plugin ->
            plugin.send(
                Event.create(
                    eventName,
                    *params
                )
            )
        }
    }
}
