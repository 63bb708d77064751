/*
 * Holds a p_2 node and prints it as Removed[node].
 */
package app.coroutines

import app.coroutines.p_2

internal class Removed(
    @JvmField val node: p_2
) {
    override fun toString(): String = "Removed[$node]"
}
