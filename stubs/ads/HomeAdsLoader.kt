// Stand-in: the ad SDK's preload of the home screen's native ads (not served). No ad is loaded.
package ads

import android.app.Activity
import android.util.Log

object HomeAdsLoader {
    fun preload(activity: Activity) {
        Log.d("HomeAdsLoader", "home native ads: none to preload")
    }
}
