package ratio

/**
 * The output ratios of the video templates; RATIO_CUSTOM takes the width and height of a "w:h" ratio
 * the generate screen hands on.
 */
enum class AspectRatio(var width: Float, var height: Float) {
    RATIO_1_1(1f, 1f),
    RATIO_9_16(9f, 16f),
    RATIO_16_9(16f, 9f),
    RATIO_2_3(2f, 3f),
    RATIO_4_5(4f, 5f),
    RATIO_CUSTOM(1f, 1f);

    fun ratioWidth(): Float = width
    fun ratioHeight(): Float = height
}
