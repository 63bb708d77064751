package firebase

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * The Firebase Analytics instance that the feature modules' trackers send to.
 */
object FirebaseProvider {
    fun provide(firebase: Firebase): FirebaseAnalytics = firebase.analytics
}
