package request

/** The photo to retouch and the level of each face adjustment; a level of 0 leaves it off. */
data class FaceBeautyRequest(
    val imagePath: String,
    val skinSmoothing: Int = 0,
    val acneClearance: Int = 0,
    val lightening: Int = 0,
    val eyeBrightening: Int = 0,
    val eyeBagRemoval: Int = 0,
    val browEnhancement: Int = 0,
    val teethWhitening: Int = 0,
)
