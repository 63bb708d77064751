/*
 * Gets ViewModels from the owner's store through one shared factory. The store reuses an existing
 * instance of the class or asks the factory to build one.
 */
package app.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelCreator {
    private val factory = ViewModelProviderFactory()

    fun <T : ViewModel> createViewModel(
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>
    ): T {
        val provider = ViewModelProvider(owner, factory)
        return provider.get(viewModelClass)
    }

}
