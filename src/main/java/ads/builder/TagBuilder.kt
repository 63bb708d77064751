/*
 * Builds BeautyStrings from the base title id and a required tag id.
 */
package ads.builder

import app.beauty2.BeautyStrings
import builder.BaseTagBuilder

class TagBuilder : BaseTagBuilder() {
    private var tagId: Int? = null
    private var fallbackTagId: Int? = null

    fun build(): BeautyStrings {
        // setTagId must run first; with tagId 5 and no fallback, the result carries 5 twice.
        if (tagId == null) throw IllegalStateException("Tag must be initialized first")

        return BeautyStrings(
            titleId(),
            tagId!!,
            fallbackTagId ?: tagId!!
        )
    }

    fun setTagId(id: Int): TagBuilder {
        tagId = id
        return this
    }
}
