/*
 * Wraps one BeautifyViewModelFactory and asks ViewModelProvider for view models, so repeated calls
 * with the same owner return the stored instance.
 */
package app.di6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactory {
    private val factory = BeautifyViewModelFactory()

    fun <T : ViewModel> create(
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>,
    ): T {
        return ViewModelProvider(owner, factory).get(viewModelClass)
    }
}
