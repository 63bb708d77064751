/*
 * Exposes a single spanCount value that is read-only through this interface.
 */
package app.enhance

interface SpanCounter {

    val spanCount: Int

}
