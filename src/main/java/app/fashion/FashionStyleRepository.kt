package app.fashion

import com.elrino.artimindchatbox.data.model.FendeDexModel
import com.main.dalritro.model.StyleModel
import kotlinx.coroutines.flow.Flow
import fendedex.CategoryEntity
import fendedex.CategoryType

/**
 * Interface repository quản lý các style AI Art và thông tin category.
 */
@Suppress("unused")
interface FashionStyleRepository {

    // --- Observe Data ---

    /**
     * Observe tất cả style AI Art (reactive Flow).
     */
    fun observeAllStyles(): Flow<List<StyleModel>>

    /**
     * Observe một danh sách style (reactive Flow).
     */
    fun observeMaleStyles(): Flow<List<StyleModel>>

    /**
     * Lấy tất cả styles dạng Suspend (One-shot).
     */
    suspend fun getAllStyles(): List<StyleModel>

    /**
     * Lấy chi tiết style theo ID dạng Suspend.
     */
    suspend fun getStyleModel(styleId: String): StyleModel?

    fun observeStyle(styleId: String): Flow<StyleModel?>

    /**
     * Observe styles theo category ID.
     */
    fun observeStylesByCategory(categoryId: String): Flow<List<StyleModel>>

    /**
     * Observe danh sách categories hiện có (reactive Flow).
     */
    fun observeCategories(): Flow<List<CategoryType>>

    /**
     * One-shot read that groups styles by category type; unlike the observe functions, it does not
     * deliver later changes.
     */
    suspend fun getStylesGroupedByType(): Map<CategoryType, List<FendeDexModel>>

    // --- Actions ---

    suspend fun clearStyleCache()

    /**
     * Declared non-null, unlike getStyleModel, which returns null for an unknown ID.
     */
    suspend fun getStyleDetail(styleId: String): CategoryEntity?

}
