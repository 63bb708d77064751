package analytics7

/**
 * A tracker registered with the analytics hub; FirebaseAnalyticsTracker implements it.
 */
interface AnalyticsTracker
