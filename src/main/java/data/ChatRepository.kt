package data

import entity.InspirationStyleEntity
import fendedex.ChatAttachment
import fendedex.ChatDraft
import fendedex.ChatImage
import kotlinx.coroutines.flow.Flow

/**
 * The text-to-image tables of the app's database: prompt history, advanced settings, inspiration categories and
 * inspiration styles.
 */
interface ChatRepository {
    fun getHistory(): Flow<List<ChatAttachment>>
    fun updateAttachment(prompt: ChatAttachment)
    fun removeAttachment(prompt: ChatAttachment)
    fun deleteById(id: String)
    fun getDrafts(): Flow<List<ChatDraft>>
    fun insertDrafts(vararg settings: ChatDraft)
    fun observeAttachments(): Flow<List<ChatImage>>
    fun insertImages(vararg categories: ChatImage)
    fun getByKind(categoryId: String): Flow<List<InspirationStyleEntity>>
    fun insertTemplates(vararg styles: InspirationStyleEntity)
    /** Empties the inspiration categories. */
    fun clearCache()
    /** Empties the inspiration styles. */
    fun clearHistory()
}
