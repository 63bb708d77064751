package scope

import fi0.a_2

/**
 * Its scope is fi0's a_2, not the th0 a_2 that component uses.
 */
interface ViewScopeProvider : ViewScopeOwner {
    val scope: a_2
}
