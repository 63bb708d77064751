package tracker

import analytics7.AnalyticsTracker

/**
 * The art module's own tracker, registered with the analytics hub ahead of Firebase's.
 */
class TrackerInterceptor : AnalyticsTracker
