/*
 * Starts style category collection in the activity's lifecycleScope, so the caller is not blocked
 * and collection is cancelled when the activity is destroyed.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Style observer launcher
 */
class StyleObserverLauncher(
    private val activity: UsResultActivity
) {

    operator fun invoke() {
        val launcher = StyleFlowLauncher(activity)
        activity.lifecycleScope.launch {
            launcher.invoke()
        }
    }
}
