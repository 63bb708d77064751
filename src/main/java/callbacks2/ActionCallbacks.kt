/*
 * Four no-argument callbacks for primary, secondary, tertiary and cancel actions.
 */
package callbacks2

interface ActionCallbacks {
    fun onPrimary()
    fun onSecondary()
    fun onTertiary()
    fun onCancel()
}
