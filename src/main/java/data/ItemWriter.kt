package data

import fendedex.ChatItem
import kotlinx.coroutines.flow.Flow

/**
 * The notification styles table of the app's database.
 */
interface ItemWriter {
    fun getItems(): Flow<List<ChatItem>>
    fun insertItems(items: List<ChatItem>)
}
