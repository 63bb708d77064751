package style

/**
 * Immutable style item record; id defaults to 0L when not given.
 */
data class StyleItemEntity(
    val id: Long = 0L,
    val name: String,
    val thumbnailUrl: String,
    val categoryId: String,
    val categoryName: String,
    val clothType: String
)
