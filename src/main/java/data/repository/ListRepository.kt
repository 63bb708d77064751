package data.repository

import kotlinx.coroutines.flow.Flow
import model.BeautyItemModel
import model.BeautyToolModel

interface ListRepository {
    val items: Flow<List<BeautyToolModel>>
    /**
     * Suspends before returning the Flow, unlike items, which needs no suspension.
     */
    suspend fun queryItems(param1: String, param2: String): Flow<List<BeautyItemModel>>
}
