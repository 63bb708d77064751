package analytics3

/**
 * Entry point for dispatching analytical events to all registered plugins.
 */
object Analytics {

    /** Singleton registry holding all analytics sinks. */
    private val registry = PluginRegistry.getInstance()

    /**
     * Dispatches a tracking event with a list of event parameters to all registered plugins.
     *
     * @param eventName The name of the event.
     * @param param Optional key-value parameters and their associated values.
     */
    @JvmStatic
    fun track(eventName: String, vararg param: Pair<String, Any>) {
        // With no plugins registered this does nothing; each plugin gets its own Event, equal to
        // the others by name and params.
        for (plugin in registry.plugins) {
            plugin.handleEvent(Event.create(eventName, *param))
        }
    }
}
