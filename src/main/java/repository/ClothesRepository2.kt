package repository

import kotlinx.coroutines.flow.Flow
import model.ArtUiState
import model.FolderItem

interface ClothesRepository2 {
    /**
     * The result is nullable, so callers must tell null apart from an empty list.
     */
    suspend fun loadItems(): List<FolderItem>?
    fun observeItems(query: String?, pageSize: Int): Flow<List<ArtUiState>>
}
