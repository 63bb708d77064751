/*
 * Exposes beauty tools as a Flow of lists, plus a suspend query by category and label that returns
 * a Flow of item lists.
 */
package data.repository

import kotlinx.coroutines.flow.Flow
import model.BeautyItemModel
import model.BeautyToolModel

interface ListRepository {
    val items: Flow<List<BeautyToolModel>>
    suspend fun queryItems(category: String, label: String): Flow<List<BeautyItemModel>>
}
