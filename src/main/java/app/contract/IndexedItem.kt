/*
 * Contract for items that expose an integer position as index.
 */
package app.contract

interface IndexedItem {
    val index: Int
}
