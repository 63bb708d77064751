package data

import fendedex.CategoryEntity
import fendedex.FendeDexEntity
import kotlinx.coroutines.flow.Flow

/**
 * The styles table of the app's database.
 */
interface SessionRepository {
    fun getAllSessions(): Flow<List<FendeDexEntity>>
    fun getSessionsFor(categoryId: String): Flow<List<FendeDexEntity>>
    fun getSession(styleId: String): Flow<FendeDexEntity?>
    suspend fun findSession(styleId: String): FendeDexEntity?
    /** Each category with its styles, in the order the categories were stored. */
    fun getSessionsByCategory(): Map<CategoryEntity, List<FendeDexEntity>>
    fun insertSessions(vararg styles: FendeDexEntity)
    fun clearAll()
}
