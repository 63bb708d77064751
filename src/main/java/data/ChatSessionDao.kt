package data

import fendedex.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The style categories table of the app's database.
 */
interface ChatSessionDao {
    fun getAll(): Flow<List<CategoryEntity>>
    suspend fun findById(id: String): CategoryEntity?
    fun insert(vararg categories: CategoryEntity)
    fun clear()
}
