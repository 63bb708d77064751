package analytics3

/**
 * Base class for analytical events.
 *
 * Defines the event's name and provides a factory method for construction.
 */
abstract class Event private constructor(
    /** Name of the event */
    private val name: String
) {
    abstract val eventName: String

    companion object EventFactory {
        /**
         * Creates an event with the given name and parameters.
         */
        fun create(eventName: String, vararg params: Pair<String, Any>): Event {
            // Duplicate keys keep the last value, so ("a",1),("a",2) gives {a=2}; insertion order
            // is kept.
            return MapEvent(eventName, params.toMap())
        }
    }

    /**
     * Basic implementation of [Event] backed by a map of parameters.
     */
    class MapEvent(
        eventName: String,
        val params: Map<String, Any>
    ) : Event(eventName) {

        override val eventName: String = eventName

        override fun toString(): String {
            // Entries print in map order, e.g. "a:1,b:2"; empty params give "params()".
            val paramStr = params.entries.joinToString(",") { "${it.key}:${it.value}" }
            return "eventName($eventName), params($paramStr)"
        }

        /**
         * Maps compare by entries regardless of order; hashCode uses the same two fields to stay
         * consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MapEvent) return false
            if (eventName != other.eventName) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            var result = eventName.hashCode()
            result = 31 * result + params.hashCode()
            return result
        }
    }
}
