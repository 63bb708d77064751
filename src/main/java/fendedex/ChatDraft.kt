package fendedex

/**
 * A row of the text-to-image settings table: one advanced setting by its label, whether it is on, and its text or
 * number.
 */
data class ChatDraft(
    val label: String = "",
    val enabled: Boolean = false,
    val text: String = "",
    var value: Int = 0,
)
