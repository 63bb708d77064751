package entity

/**
 * A row of the text-to-image inspiration styles table.
 */
data class InspirationStyleEntity(
    val id: String,
    val categoryId: String,
    val name: String,
    val textPositive: String,
    val thumbnail: String,
)
