// Stand-in: the preload condition of the maker's ad SDK (not served): a preload is worth asking
// for only with a network connection.
package ad.condition

import android.content.Context
import android.net.ConnectivityManager

object PreloadFlags {
    fun canPreload(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.activeNetworkInfo?.isConnected == true
    }
}
