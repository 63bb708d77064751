/*
 * A ViewModelProvider factory that fetches the view model from a Koin scope instead of
 * constructing it; it ignores modelClass and always looks up the kClass fixed at construction.
 */
package app.koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.value.ValueSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import viewmodel.ExtrasScope

class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: ValueSource?,
    private val parametersProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Pairs the optional parameter supplier with the creation extras; the lookup below
        // receives this object as its parameters.
        val scopeExtras = ExtrasScope(parametersProvider, extras)
        // A non-null qualifier becomes a named qualifier built from its value, and null means the
        // unqualified definition.
        return scope.get<ViewModel>(kClass, qualifier?.let { named(it.value) }) {
            scopeExtras
        } as T
    }
}
