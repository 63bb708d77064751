package app.di5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel creator for centralized ViewModel creation
 */
class ViewModelCreator {
    
    /**
     * One factory is reused for every call. It has no fields of its own.
     */
    private val factory = AppViewModelFactory()
    
    /**
     * Create ViewModel with custom factory and view model store owner
     */
    fun <T : ViewModel> createViewModel(
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>
    ): T {
        // The owner's store returns an existing instance for this class, so the factory runs only
        // on the first request per owner.
        return ViewModelProvider(
            owner,
            factory
        ).get(viewModelClass)
    }
}
