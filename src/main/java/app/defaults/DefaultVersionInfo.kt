/*
 * Supplies an IndexedItem whose index is always 1, computed by a getter rather than stored.
 */
package app.defaults

import app.contract.IndexedItem

class DefaultVersionInfo: IndexedItem {
    override val index: Int
        get() = 1
}
