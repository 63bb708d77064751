package fendedex

import com.main.dalritro.model.FashionStyle

/**
 * A row of the AI fashion styles table.
 */
data class ChatTag(
    val id: String,
    val name: String,
    val categoryId: String,
    val subscriptionType: String,
    val thumbnails: Map<String, String>,
    val gender: String?,
    val description: String?,
)

/**
 * Turns an AI fashion style into its row.
 */
object ChatTagMapper {
    fun map(style: FashionStyle) = ChatTag(
        style.id, style.name, style.categoryId, style.subscriptionType, style.thumbnails, style.gender, style.description
    )
}
