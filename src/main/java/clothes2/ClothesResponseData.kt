package clothes2

/**
 * Both fields default to empty strings; only path also accepts null.
 */
data class ClothesResponseData(

    @c80.c_2("path")
    val path: String? = "",
    @c80.c_2("url")
    val url: String = ""

)
