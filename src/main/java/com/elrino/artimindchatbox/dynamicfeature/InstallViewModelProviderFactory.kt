/*
 * Creates any requested ViewModel by reflectively calling its public constructor that takes a
 * SplitInstallManager, passing this factory's manager.
 */
package com.elrino.artimindchatbox.dynamicfeature

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.splitinstall.SplitInstallManager

@Keep
class InstallViewModelProviderFactory(
    private val manager: SplitInstallManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(SplitInstallManager::class.java).newInstance(manager)
    }
}
