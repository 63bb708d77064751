/*
 * Each time it is invoked, returns the default ViewModel factory of the activity it wraps.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel factory getter
 */
class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity
) {

    operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
