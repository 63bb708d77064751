package app.analytics

/**
 * An analytics event: its name and the parameters it is logged with.
 */
interface TrackingEvent {
    val name: String
    val params: Map<String, Any>
}
