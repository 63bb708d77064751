package analytics

import analytics7.AnalyticsTracker

/**
 * Holds the trackers the art module registers at start (its interceptor and Firebase).
 */
class AnalyticsHub private constructor() {
    private val trackers = Trackers()

    fun tracker(): Trackers = trackers

    class Trackers {
        private val registered = mutableListOf<AnalyticsTracker>()

        /** Returns itself, so registrations chain. */
        fun register(tracker: AnalyticsTracker): Trackers = apply { registered += tracker }
    }

    companion object {
        val instance = AnalyticsHub()
    }
}
