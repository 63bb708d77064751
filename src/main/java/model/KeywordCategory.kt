/*
 * Lists the keyword panel's tabs in declaration order, each with a title resource and a fixed list
 * of keywords. The flattened list of all tags follows this same order.
 */
package model

import androidx.annotation.StringRes
import app.resources2.R

/**
 * A tab of the text-to-image keyword panel, with the words it offers.
 */
enum class KeywordCategory(@StringRes val nameRes: Int, val keywords: List<String>) {
    Quality(R.string.keyword_category_quality, listOf("high quality", "masterpiece", "highly detailed", "sharp focus", "8k")),
    STYLE(R.string.keyword_category_style, listOf("realistic", "anime", "watercolor", "oil painting", "3d render", "pixel art", "sketch", "cyberpunk")),
    LIGHTING(R.string.keyword_category_lighting, listOf("golden hour", "soft light", "neon lights", "studio lighting", "backlit", "moonlight")),
    COLOR(R.string.keyword_category_color, listOf("vibrant", "pastel", "monochrome", "warm tones", "cool tones", "sepia")),
    CAMERA(R.string.keyword_category_camera, listOf("close-up", "wide angle", "portrait", "bokeh", "aerial view", "macro"));

    companion object {
        /**
         * Returns every category in a new list, starting with Quality.
         */
        fun defaultCategories(): List<KeywordCategory> = entries.toList()
    }
}
