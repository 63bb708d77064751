/*
 * Turns each RatioEnum into display data: a list icon, a spinner icon, a text title and a
 * two-number pair, while isSelected tracks the current choice. Each mapping is its own when, so a
 * new RatioEnum value must be added to all of them. getSpinnerRatioIcon has no else and covers all
 * eleven values, so it stops compiling until a new value is handled, while the other mappings
 * silently fall back to their else branch.
 */
package com.main.dalritro.model

import com.elrino.artimindchatbox.R

import java.util.ArrayList

/**
 * Pairs a ratio with its selection state for display; icons come from the app's drawables.
 */
class RatioModel(
    val isFixedRatio: Boolean,
    val ratio: RatioEnum,
    var isSelected: Boolean
) {


    /**
     * Values without their own case, such as RATIO_3_2 or RATIO_5_4, get the portrait icon through
     * else.
     */
    fun getRatioIcon(): Int {
        return when (ratio) {
            RatioEnum.RATIO_FREE -> R.drawable.ic_ratio_free
            RatioEnum.RATIO_1_1 -> R.drawable.ic_ratio_square
            RatioEnum.RATIO_2_3 -> R.drawable.ic_ratio_portrait
            RatioEnum.RATIO_4_5 -> R.drawable.ic_ratio_portrait
            RatioEnum.RATIO_16_9 -> R.drawable.ic_ratio_16_9
            RatioEnum.RATIO_9_16 -> R.drawable.ic_ratio_9_16
            else -> R.drawable.ic_ratio_portrait
        }
    }

    /**
     * Only RATIO_2_3 reaches else, since every other value has its own case.
     */
    val ratioTitle: String get() {
        return when (ratio) {
            RatioEnum.RATIO_FREE -> "Free"
            RatioEnum.RATIO_1_1 -> "1:1"
            RatioEnum.RATIO_3_1 -> "3:1"
            RatioEnum.RATIO_3_2 -> "3:2"
            RatioEnum.RATIO_3_4 -> "3:4"
            RatioEnum.RATIO_4_3 -> "4:3"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_5_4 -> "5:4"
            RatioEnum.RATIO_16_9 -> "16:9"
            RatioEnum.RATIO_9_16 -> "9:16"
            else -> "2:3"
        }
    }

    /**
     * Builds a new list on each call; RATIO_FREE gives [1, 1] like RATIO_1_1, so the pair alone
     * can't tell them apart, and else is reached only by RATIO_2_3.
     */
    fun getRatioValue(): ArrayList<Int> {
        return when (ratio) {
            RatioEnum.RATIO_FREE -> arrayListOf(1, 1)
            RatioEnum.RATIO_1_1 -> arrayListOf(1, 1)
            RatioEnum.RATIO_3_1 -> arrayListOf(3, 1)
            RatioEnum.RATIO_3_2 -> arrayListOf(3, 2)
            RatioEnum.RATIO_3_4 -> arrayListOf(3, 4)
            RatioEnum.RATIO_4_3 -> arrayListOf(4, 3)
            RatioEnum.RATIO_4_5 -> arrayListOf(4, 5)
            RatioEnum.RATIO_5_4 -> arrayListOf(5, 4)
            RatioEnum.RATIO_16_9 -> arrayListOf(16, 9)
            RatioEnum.RATIO_9_16 -> arrayListOf(9, 16)
            else -> arrayListOf(2, 3)
        }
    }


    /**
     * Ratios whose first number is larger, such as 4:3, get the landscape icon, and those whose
     * first number is smaller, such as 3:4, get the portrait icon.
     */
    fun getSpinnerRatioIcon(): Int {
        return when (ratio) {
            RatioEnum.RATIO_FREE -> R.drawable.ic_ratio_free
            RatioEnum.RATIO_1_1 -> R.drawable.ic_spinner_ratio_square
            RatioEnum.RATIO_2_3 -> R.drawable.ic_spinner_ratio_portrait
            RatioEnum.RATIO_3_2 -> R.drawable.ic_spinner_ratio_landscape
            RatioEnum.RATIO_3_4 -> R.drawable.ic_spinner_ratio_portrait
            RatioEnum.RATIO_4_3 -> R.drawable.ic_spinner_ratio_landscape
            RatioEnum.RATIO_4_5 -> R.drawable.ic_spinner_ratio_portrait
            RatioEnum.RATIO_5_4 -> R.drawable.ic_spinner_ratio_landscape
            RatioEnum.RATIO_16_9 -> R.drawable.ic_spinner_ratio_16_9
            RatioEnum.RATIO_9_16 -> R.drawable.ic_spinner_ratio_9_16
            RatioEnum.RATIO_3_1 -> R.drawable.ic_spinner_ratio_3_1
        }
    }

}
