/*
 * Function object that returns the activity's default view-model factory on each call, for use
 * wherever a factory-producer lambda is expected.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PremiumViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
