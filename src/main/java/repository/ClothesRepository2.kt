package repository

import fg0.h_2
import model.ArtUiState
import model.FolderItem

interface ClothesRepository2 {
    /**
     * The result is nullable, so callers must tell null apart from an empty list.
     */
    suspend fun loadItems(): List<FolderItem>?
    fun observeItems(query: String?, pageSize: Int): h_2<List<ArtUiState>>
}
