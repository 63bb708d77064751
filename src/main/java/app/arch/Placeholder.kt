/*
 * Keeps a private integer, but its base id getter throws NullPointerException, so only an
 * overriding subclass returns a value.
 */
package app.arch

open class Placeholder(private val storedId: Int) {

    open val id: Int
        get() = throw NullPointerException()

}
