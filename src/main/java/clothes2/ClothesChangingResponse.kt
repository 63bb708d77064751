package clothes2

/**
 * The payload sits under the "data" key and is non-null.
 */
data class ClothesChangingResponse(

    @c80.c_2("data")
    val data: ClothesResponseData
)
