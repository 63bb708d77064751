package scope

import org.koin.core.scope.Scope

/**
 * Its scope is a Koin Scope, beside the Koin that component gives.
 */
interface ViewScopeProvider : ViewScopeOwner {
    val scope: Scope
}
