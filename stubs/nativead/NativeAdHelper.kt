// Stand-in: the native ad slot controller of the maker's ad SDK (not served), for one screen.
package nativead

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

class NativeAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: AdRequestBuilder,
)
