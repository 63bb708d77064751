package fendedex

/**
 * A row of the notification styles table: a style the daily notification may show.
 */
data class ChatItem(
    val id: String,
    val name: String,
    val category: String?,
    val thumbnails: Map<String, String>,
    val type: String,
    val positivePrompt: String?,
    val isSecretStyle: Boolean,
    val cmsStyleName: String,
)
