package category

/**
 * A category of styles as the category lists show it.
 */
data class CategoryItem(
    val id: String,
    val name: String,
    val styleItems: List<StyleItem>,
)
