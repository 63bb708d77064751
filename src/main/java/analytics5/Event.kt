/*
 * Models an analytics event as a sealed type; create turns a name and pairs into the only subtype,
 * which holds a parameter map.
 */
package analytics5

sealed class Event(private val eventName: String) {

    abstract fun getEventName(): String

    companion object {
        /**
         * Duplicate keys keep the last value, so (a,1),(a,2) stores a:2.
         */
        fun create(eventName: String, vararg params: Pair<String, Any?>): Event = MapEvent(
            eventName,
            params.toMap()
        )
    }

    data class MapEvent(private val eventName: String, val params: Map<String, Any?>) :
        Event(eventName) {

        override fun toString(): String {
            return "eventName(${getEventName()}), params(${params.entries.joinToString(",") { "${it.key}:${it.value}" }})"
        }

        override fun getEventName(): String {
            return eventName
        }
    }

}
