package app.scope

import android.content.ComponentCallbacks
import app.scope2.ScopeProvider
import container.GlobalContainer
import scope.ViewScopeOwner
import scope.ViewScopeProvider
import scoping.Scope

// Resolves the scope of this component, falling back to the global root scope.
fun ComponentCallbacks.scopeOf(): Scope = when (this) {
    is ScopeProvider -> scope
    is ViewScopeProvider -> scope
    is ViewScopeOwner -> component.registry.rootScope
    else -> GlobalContainer.instance.get().registry.rootScope
}
