/*
 * Models an analytics event as a name with a flat parameter map; factory functions build the one
 * concrete variant from a hash map or from pairs.
 */
package analytics9

/**
 * A sealed base type representing any analytics event.
 */
sealed class AnalyticsEvent(private val eventName: String) {

    abstract val name: String

    /**
     * Generic event whose payload is a flat key-value map.
     */
    data class MapEvent(
        override val name: String,
        val params: Map<String, Any?>
    ) : AnalyticsEvent(name) {
        /**
         * For name x and params a=1, b=null this prints eventName(x), params(a:1,b:null).
         */
        override fun toString(): String =
            "eventName($name), params(${params.entries.joinToString(",") { "${it.key}:${it.value}" }})"
    }

    companion object {
        fun create(eventName: String, params: HashMap<String, Any?>): AnalyticsEvent =
            MapEvent(
                name = eventName,
                params = params
            )

        /**
         * With duplicate keys, the last pair wins.
         */
        fun createFromPairs(name: String, vararg pairs: Pair<String, Any?>): AnalyticsEvent =
            MapEvent(
                name = name,
                params = pairs.toMap()
            )
    }
}
