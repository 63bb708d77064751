package fendedex

/**
 * A row of the AI fashion categories table.
 */
data class ChatRecord(
    val id: String,
    val name: String,
    val isBanner: Boolean,
)
