/*
 * Contract for running an action; its empty companion hosts extension factories.
 */
package app.paywall2

interface ActionHandler {
    fun runAction(action: () -> Unit)

    companion object
}
