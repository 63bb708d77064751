/*
 * One style entry. categoryName is private, so outside code reads only categoryId.
 */
package style.model

class StyleItem(
    val itemId: Long,
    val name: String,
    val thumbnailUrl: String,
    private val categoryName: String,
    val categoryId: String,
    val clothType: String
)
