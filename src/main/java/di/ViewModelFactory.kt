package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory for creating ViewModels with dependency injection.
 * Uses Android's ViewModelProvider with SavedStateViewModelFactory.
 */
class ViewModelFactory {
    private val factory = SavedStateViewModelFactory()

    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T {
        // The provider is new on each call, but models live in the owner's store, so the same
        // owner and class return the same instance.
        val provider = ViewModelProvider(owner, factory)
        return provider.get(viewModelClass)
    }
}
