package clothes2

/**
 * All four fields are required, non-null strings with no defaults.
 */
data class ClothesRequest(
    @c80.c_2("file")
    val file: String,
    @c80.c_2("prompt")
    val prompt: String,
    @c80.c_2("style")
    val style: String,
    @c80.c_2("contentStyle")
    val contentStyle: String
)
