/*
 * Page views for a container and shimmer. isSkippable defaults to true, and the sub-interfaces add
 * refresh and a loaded flag.
 */
package onboarding2

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

interface PageLayoutHost {
    val container: FrameLayout?
    val shimmerView: ShimmerFrameLayout?
    val isSkippable: Boolean
        get() = true

    interface UpdatablePage : PageLayoutHost {
        fun refresh()
    }

    interface LoadablePage : PageLayoutHost {
        val isLoaded: Boolean
    }
}
