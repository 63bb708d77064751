// Stand-in: the maker's integrity check on the home screen's resume; no integrity service is
// reachable here (as with com.elrino.integrity.IntegrityKit), so it obtains no verdict.
package integrity.check

import android.app.Activity
import com.elrino.integrity.IntegrityKit

object IntegrityChecker {
    /** Asks for a verdict; the integrity stand-in has no token, so there is nothing to check. */
    fun process(activity: Activity): Boolean = IntegrityKit.getInstance().getIntegrityToken().isNotEmpty()
}
