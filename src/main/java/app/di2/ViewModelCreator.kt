/*
 * Obtains ViewModels from an owner's store, using one shared AppViewModelFactory.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelCreator {
    private val factory = AppViewModelFactory()
    
    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T {
        // The provider returns the instance already held in the owner's store, so the factory is
        // only called on the first request for each class.
        return ViewModelProvider(owner, factory).get(viewModelClass)
    }
}
