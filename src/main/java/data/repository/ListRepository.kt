package data.repository

import beauty.model.BeautyItemModel
import beauty.model.BeautyToolModel
import fg0.Flow

interface ListRepository {
    val items: Flow<List<BeautyToolModel>>
    /**
     * Suspends before returning the Flow, unlike items, which needs no suspension.
     */
    suspend fun queryItems(param1: String, param2: String): Flow<List<BeautyItemModel>>
}
