package fendedex

/**
 * A row of the style categories table.
 */
data class CategoryEntity(
    val id: String,
    val name: String,
    val description: String,
)
