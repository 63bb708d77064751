/*
 * Models an analytics event as a name plus a parameter map. The companion's create builds a
 * ParamsEvent from vararg pairs, and ParamsEvent compares, hashes and prints by name and params,
 * so two events with equal contents match in sets and maps.
 */
package analytics8

/**
 * Analytics event passed to the registered event sinks.
 */
sealed class AnalyticsEvent(private val name: String) {
    abstract val eventName: String

    class ParamsEvent(
        override val eventName: String,
        val params: Map<String, Any?>
    ) : AnalyticsEvent(eventName) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParamsEvent) return false

            if (eventName != other.eventName) return false
            if (params != other.params) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventName.hashCode()
            result = 31 * result + params.hashCode()
            return result
        }

        override fun toString(): String {
            return "eventName($eventName), " +
                    "params(${params.entries.joinToString(",") { "${it.key}:${it.value}" }})"
        }
    }

    companion object Factory2 {
        fun create(
            eventName: String,
            vararg params: Pair<String, Any?>,
        ): AnalyticsEvent {
            // toMap keeps the last value when a key repeats, so create("x", "a" to 1, "a" to 2)
            // yields params {a=2}.
            return ParamsEvent(
                eventName = eventName,
                params = params.toMap()
            )
        }

    }

}
