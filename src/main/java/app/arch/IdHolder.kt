/*
 * Open base class whose integer id subclasses may override.
 */
package app.arch

open class IdHolder(open val id: Int)
