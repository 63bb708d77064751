/*
 * Exposes style categories as a flow and removes entries by key.
 */
package app.sync

import kotlinx.coroutines.flow.Flow
import style.model.StyleCategory as StyleCategory2

interface SyncSource {
    fun observeItems(): Flow<List<StyleCategory2>>

    fun remove(key: String)
}
