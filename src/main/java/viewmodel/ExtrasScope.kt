/*
 * Koin parameter holder seeded with the values from an optional supplier, or an empty list when
 * the supplier or its result is null. Both typed lookups route through getOrCreate, so a
 * SavedStateHandle request is built from the CreationExtras and every other type uses the base
 * holder's behavior.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class ExtrasScope(
    function: (() -> ParametersHolder?)?,
    private val extras: CreationExtras
) : ParametersHolder(function?.invoke()?.values?.toMutableList() ?: arrayListOf()) {

    // A SavedStateHandle is built from the extras; any other type goes to the given lookup.
    private fun <T> getOrCreate(clazz: KClass<*>, function: () -> T): T {
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            function.invoke()
        }
    }

    override fun <T> elementAt(i: Int, clazz: KClass<*>): T {
        // For SavedStateHandle the index i is not consulted.
        return getOrCreate(clazz) { super.elementAt<T>(i, clazz) }
    }

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return getOrCreate(clazz) { super.getOrNull<T>(clazz) }
    }
}
