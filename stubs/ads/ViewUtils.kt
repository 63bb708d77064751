// Stand-in: the banner helper of the maker's ad SDK (not served). The banner it asks for never
// loads: the banner's container is hidden at once.
package ads

import android.view.View

object ViewUtils {
    fun loadBanner(container: View) {
        container.visibility = View.GONE
    }
}
