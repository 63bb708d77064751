/*
 * Aspect ratio choices that RatioModel turns into icons, titles and number pairs.
 */
package com.main.dalritro.model

enum class RatioEnum {
    RATIO_FREE, RATIO_9_16, RATIO_16_9, RATIO_1_1, RATIO_4_5, RATIO_2_3, RATIO_3_1, RATIO_3_2, RATIO_3_4, RATIO_4_3, RATIO_5_4
}
