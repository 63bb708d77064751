/*
 * Creates a view model, or returns the one already cached in a ViewModelStore, through a
 * ScopedViewModelFactory, keyed by a string from resolveQualifier when one resolves.
 */
package app.viewmodel.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.koin.viewmodel.ScopedViewModelFactory
import app.value.ValueSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    qualifier: String? = null,
    extras: CreationExtras,
    valueSource: ValueSource? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null
): T {
    val javaClass = vmClass.java
    val viewModelFactory = ScopedViewModelFactory(vmClass, scope, valueSource, parameters)
    val provider = ViewModelProvider(viewModelStore, viewModelFactory, extras)
    // With a null qualifier, a value of "main" and class "a.B", the key is "main_a.B". With
    // neither a qualifier nor a value source it is null.
    val key = resolveQualifier(valueSource, qualifier, javaClass.canonicalName)
    // A key lets several instances of one class share a store; without one, the provider uses its
    // own per-class key.
    return if (key != null) {
        provider.get(key, javaClass)
    } else {
        provider.get(javaClass)
    }
}

// An explicit key wins; otherwise the value source's value, followed by "_" and the class name when there is one.
fun resolveQualifier(
    valueSource: ValueSource?,
    qualifier: String?,
    className: String?
): String? = qualifier ?: valueSource?.run { value + (className?.let { "_$it" } ?: "") }
