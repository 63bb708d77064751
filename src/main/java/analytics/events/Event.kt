/*
 * Models analytics events as a sealed hierarchy whose only subtype, MapEvent, pairs a name with a
 * parameter map that create builds from vararg pairs.
 */
package analytics.events

sealed class Event(private val name: String) {
    abstract val eventName: String

    class MapEvent(override val eventName: String, val params: Map<String, Any>) : Event(eventName) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MapEvent) return false
            if (eventName != other.eventName) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            // Mixes both fields that equals compares, so equal events always hash alike.
            return 31 * eventName.hashCode() + params.hashCode()
        }

        override fun toString(): String {
            // Entries are joined as key:value with commas, e.g. eventName(open), params(a:1,b:2).
            val paramsString = params.map { formatEntry(it) }.joinToString(",")
            return "eventName($eventName), params($paramsString)"
        }

        private fun formatEntry(entry: Map.Entry<String, Any>): CharSequence {
            return "${entry.key}:${entry.value}"
        }
    }

    companion object {
        fun create(
            eventName: String,
            vararg params: Pair<String, Any>
        ): Event {
            // toMap keeps the last value for a repeated key, so ("a",1),("a",2) gives params
            // {a=2}.
            return MapEvent(eventName = eventName, params = params.toMap())
        }
    }
}
