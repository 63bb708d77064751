/*
 * Implements AnalyticsTracker, keeping the given FirebaseAnalytics in a private field.
 */
package analytics7

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker{

    private val analytics = firebaseAnalytics

}
