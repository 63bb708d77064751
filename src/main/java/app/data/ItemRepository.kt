/*
 * Storage contract for style items: a live Flow of all items, plus suspend read, bulk insert and
 * delete by id.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import style.StyleItemEntity

interface ItemRepository {
    fun observeAll(): Flow<List<StyleItemEntity>>

    suspend fun getAll(): List<StyleItemEntity>

    suspend fun insertAll(items: List<StyleItemEntity>)

    suspend fun deleteByIds(ids: List<Long>)
}
