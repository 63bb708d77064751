/*
 * Pairs a category name with the StyleItem entries it holds.
 */
package style.model

data class StyleCategory(
    val categoryName: String,
    val items: List<StyleItem>
)
