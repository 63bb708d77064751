package model

import java.util.UUID

/**
 * A prompt of the text-to-image history: its id and its text.
 */
data class InspirationItem(
    val id: String = UUID.randomUUID().toString(),
    val text: String = "",
)
