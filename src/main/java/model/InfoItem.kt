package model

/**
 * One entry of the text-to-image info popup: the key its caller asks for, its title and its text.
 */
data class InfoItem(
    val key: String,
    val title: String,
    val subtitle: String,
)
