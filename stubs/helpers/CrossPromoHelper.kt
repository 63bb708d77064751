// Stand-in: the maker's cross-promotion service (not served), which decides when the home hands
// the user on to another of the maker's apps. The stand-in never promotes.
package helpers

import android.content.Context

object CrossPromoHelper {
    fun shouldOpenCrossPromo(context: Context): Boolean = false
}
