/*
 * Declares an open class with no members, which other classes can extend.
 */
package app.hash

open class PrimitiveHashesHelper {
}
