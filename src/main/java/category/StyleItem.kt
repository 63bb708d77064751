package category

/**
 * A style as the category lists show it: ids, names, thumbnail and the style manager's name of it.
 */
data class StyleItem(
    val id: String,
    val name: String,
    val thumbnail: String,
    val categoryName: String,
    val categoryId: String,
    val cmsStyleName: String,
)
