// Stand-in: the maker's app-protection SDK, which checks the running app on each resume of the
// home screen; nothing of it is served, so it only records the screen it was attached to.
package security.startup

import android.app.Activity
import java.lang.ref.WeakReference

object SecurityInit {
    private var attached: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        attached = WeakReference(activity)
    }
}
