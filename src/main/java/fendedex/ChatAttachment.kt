package fendedex

/**
 * A row of the text-to-image prompt history table.
 */
data class ChatAttachment(
    val id: String,
    val text: String,
    val createdAt: Long,
)
