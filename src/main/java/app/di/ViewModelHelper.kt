/*
 * Returns the ViewModel already held in the owner's store, calling ViewModelFactory only when the
 * store has none for that class.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelHelper {
    
    private val viewModelFactory = ViewModelFactory()

    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T {
        return ViewModelProvider(owner, viewModelFactory).get(viewModelClass)
    }
}
