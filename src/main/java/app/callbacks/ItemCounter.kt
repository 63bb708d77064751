/*
 * One-method contract that reports a count as an Int.
 */
package app.callbacks

interface ItemCounter {
    fun getCount(): Int
}
