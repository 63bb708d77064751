package request

/** The photo to restyle and the id of the AI art style to apply. */
data class GenerateRequest(
    val pathImage: String,
    val style: String,
)
