package data

import fendedex.ChatRecord
import fendedex.ChatTag

/**
 * The AI fashion categories and styles tables of the app's database.
 */
interface TagWriter {
    fun insertTags(tags: List<ChatTag>)
    fun insertRecords(records: List<ChatRecord>)
}
