/*
 * Declares a type exposing a Koin container through its component property.
 */
package scope

import org.koin.core.Koin

interface ViewScopeOwner {
    val component: Koin
}
