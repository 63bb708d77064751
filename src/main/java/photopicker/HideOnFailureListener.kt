package photopicker

import android.view.View
import android.widget.FrameLayout
import adsdk.AdCallback
import admodel.AdError as AdError2

// <-- This class extends AdCallback to hide the FrameLayout on failure.
// <-- It takes in the layout as a parameter to manipulate its visibility when an ad fails.
class HideOnFailureListener(val layout: FrameLayout) : AdCallback() {

    // <-- Overrides the `onAdFailedToLoad` callback method.
    override fun onAdFailedToLoad(error: AdError2?) {
        // The base handling runs first. GONE then removes the container from layout entirely, so
        // it takes no space.
        super.onAdFailedToLoad(error)  // <-- Calls the superclass method to ensure default behavior is preserved.

        // <-- Hides the FrameLayout when an ad fails to load.
        layout.visibility = View.GONE
    }
}
