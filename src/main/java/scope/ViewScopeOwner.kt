package scope

import th0.a_2

/**
 * Anything that exposes a component; ViewScopeProvider adds a scope on top.
 */
interface ViewScopeOwner {
    val component: a_2
}
