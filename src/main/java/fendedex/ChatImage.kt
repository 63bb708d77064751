package fendedex

import com.main.dalritro.model.StyleCategory

/**
 * A row of the text-to-image inspiration categories table.
 */
data class ChatImage(
    val id: String,
    val name: String,
)

fun StyleCategory.toChatImage() = ChatImage(id, name)

fun ChatImage.toStyleCategory() = StyleCategory(id, name)
