package app.art.generate

/** A photo generated before, with the category and style it was made in. */
data class HistoryItem(
    val imagePath: String,
    val categoryId: String?,
    val styleId: String?,
)
